// Stand-in for RongCloud IM's conversation types (the IM SDK is not served by any registry here).
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {

    public enum ConversationType {
        PRIVATE, GROUP;

        public String getName() {
            return name().toLowerCase(Locale.US);
        }
    }
}
