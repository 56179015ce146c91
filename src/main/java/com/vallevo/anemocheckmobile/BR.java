/*
 * Defines the integer ids for data binding variables, numbered 0 to 19 with no gaps and in
 * alphabetical order of name. InnerBrLookup in DataBinderMapperImpl maps each number back to the
 * same name, so the two lists must change together.
 */
package com.vallevo.anemocheckmobile;

public class BR {
    /**
     * _all takes 0. Each view model variable follows it with the next number.
     */
    public static final int _all = 0;
    public static final int disclaimerVM = 1;
    public static final int forgotPasswordVM = 2;
    public static final int homeFragmentVM = 3;
    public static final int inputResultFragmentVM = 4;
    public static final int loginVM = 5;
    public static final int nailDetectionViewActivityVM = 6;
    public static final int paymentIntentVM = 7;
    public static final int profileActivityVM = 8;
    public static final int purchaseHistoryVM = 9;
    public static final int purchaseTestVM = 10;
    public static final int referFriendFragmentVM = 11;
    public static final int resultHistoryChartVM = 12;
    public static final int resultHistoryListVM = 13;
    public static final int resultsScreenActivityVM = 14;
    public static final int shareGiftVM = 15;
    public static final int signUpVM = 16;
    public static final int subscriptionFragmentVM = 17;
    public static final int videoTutorialVM = 18;
    public static final int webViewFragmentVM = 19;
}
