package com.veldator.dazhu.utils;

/**
 * Checks a bank card number: 16 to 19 digits whose Luhn check holds.
 */
public class BankIDCheck {

    /**
     * @return "true" for a valid number, else a message saying what is wrong
     */
    public static String luhmCheck(String number) {
        if (number == null || !number.matches("\\d+")) {
            return "银行卡号只能是数字";
        }
        if (number.length() < 16 || number.length() > 19) {
            return "银行卡号应为16到19位";
        }
        int sum = 0;
        for (int i = number.length() - 1, n = 0; i >= 0; i--, n++) {
            int digit = number.charAt(i) - '0';
            if (n % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        return sum % 10 == 0 ? "true" : "银行卡号校验失败，请核对卡号";
    }
}
