/*
 * Holds the layout and text settings for a login screen (logo, number field, slogan, login button,
 * privacy clause text and extra custom views) as public fields fixed at construction. A caller
 * fills a mutable Builder whose public fields already carry defaults, optionally adds custom
 * views, then passes the Builder to the constructor, which copies each value across in one pass.
 * Reads go through the public fields or a few getters that return them unchanged. toString renders
 * a long single-line description in which only the values held here vary, while drawables and the
 * custom view list appear as null tests rather than their contents.
 */
package app.auth;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.cmic.gen.sdk.view.GenAuthThemeConfig;

import app.listener.CustomViewCallback;
import app.view.CustomViewEntry;

import java.util.ArrayList;

/**
 * Every field is final and set once in the constructor, so a built instance does not change,
 * except that the customViews list it points to can still grow.
 */
public final class ShanYanUIConfig {
    public final boolean authNavHidden;
    public final boolean statusBarHidden;
    /**
     * Positions and sizes are stored exactly as the Builder held them, with no unit conversion or
     * range check, so a negative or zero value set by a caller arrives here unchanged.
     */
    public final int logoOffsetY;
    public final boolean logoHidden;
    /**
     * Drawables are kept by reference, and toString reports only whether each one is null, never
     * its contents.
     */
    public final Drawable logoImgPath;
    public final int logoHeight;
    public final int logoWidth;
    public final int numberColor;
    public final int numFieldOffsetY;
    public final int numberSize;
    public final int sloganTextColor;
    public final int sloganTextSize;
    public final boolean shanYanSloganHidden;
    public final int sloganOffsetBottomY;
    public final int logBtnTextSize;
    public final String logBtnText;
    public final int logBtnOffsetY;
    public final Drawable logBtnBackgroundPath;
    public final int logBtnWidth;
    public final int logBtnHeight;
    public final boolean operatorPrivacyAtLast;
    public final Drawable uncheckedImgPath;
    public final Drawable checkedImgPath;
    public final boolean privacyState;
    public final boolean checkBoxHidden;
    public final boolean privacySmhHidden;
    public final int privacyOffsetY;
    /**
     * The privacy sentence is split into a head, three middle pieces and an end, with clause names
     * and urls alongside; any of these may be null because the Builder leaves them null by
     * default.
     */
    public final String privacyTextHead;
    public final int privacyTextSize;
    public final String privacyTextMidOne;
    public final String privacyTextMidTwo;
    public final String privacyTextMidThree;
    public final String privacyTextEnd;
    public final String clauseName;
    public final int clauseBaseColor;
    public final int clauseColor;
    public final String clauseUrl;
    public final String clauseNameTwo;
    public final String clauseUrlTwo;
    /**
     * Defaults to -1f through the Builder unless the caller sets it.
     */
    public final float dialogDimAmount;
    /**
     * The same list object the Builder held at construction, not a copy, and null when
     * addCustomView was never called before construction.
     */
    public final ArrayList<CustomViewEntry> customViews;

    /**
     * Copies each Builder field one to one, so later changes to the Builder's scalar fields do not
     * reach this instance; passing a null Builder throws NullPointerException on the first read.
     */
    public ShanYanUIConfig(Builder builder) {
        this.authNavHidden = builder.authNavHidden;
        this.statusBarHidden = builder.statusBarHidden;

        this.logoOffsetY = builder.logoOffsetY;
        this.logoWidth = builder.logoWidth;
        this.logoHeight = builder.logoHeight;
        this.logoHidden = builder.logoHidden;
        this.logoImgPath = builder.logoImgPath;


        this.numberColor = builder.numberColor;
        this.numFieldOffsetY = builder.numFieldOffsetY;
        this.numberSize = builder.numberSize;

        this.sloganOffsetBottomY = builder.sloganOffsetBottomY;
        this.sloganTextColor = builder.sloganTextColor;
        this.sloganTextSize = builder.sloganTextSize;
        this.shanYanSloganHidden = builder.shanYanSloganHidden;

        this.logBtnTextSize = builder.logBtnTextSize;
        this.logBtnText = builder.logBtnText;
        this.logBtnOffsetY = builder.logBtnOffsetY;
        this.logBtnBackgroundPath = builder.logBtnBackgroundPath;
        this.logBtnWidth = builder.logBtnWidth;
        this.logBtnHeight = builder.logBtnHeight;

        this.operatorPrivacyAtLast = builder.operatorPrivacyAtLast;
        this.uncheckedImgPath = builder.uncheckedImgPath;
        this.checkedImgPath = builder.checkedImgPath;
        this.privacyState = builder.privacyState;
        this.checkBoxHidden = builder.checkBoxHidden;
        this.privacyOffsetY = builder.privacyOffsetY;
        this.privacyTextHead = builder.privacyTextHead;
        this.privacyTextMidOne = builder.privacyTextMidOne;
        this.privacyTextMidTwo = builder.privacyTextMidTwo;
        this.privacyTextMidThree = builder.privacyTextMidThree;
        this.privacyTextEnd = builder.privacyTextEnd;
        this.privacyTextSize = builder.privacyTextSize;
        this.clauseName = builder.clauseName;
        this.clauseUrl = builder.clauseUrl;
        this.clauseNameTwo = builder.clauseNameTwo;
        this.clauseUrlTwo = builder.clauseUrlTwo;
        this.clauseBaseColor = builder.clauseBaseColor;
        this.clauseColor = builder.clauseColor;

        this.privacySmhHidden = builder.privacySmhHidden;
        this.dialogDimAmount = builder.dialogDimAmount;

        // The theme config is built here but its result is not kept
        new GenAuthThemeConfig
                .Builder()
                .setNavTextColor(-16250872)
                .setNumberColor(numberColor)
                .setNumFieldOffsetY(numFieldOffsetY)
                .setNumFieldOffsetY_B(-1)
                .setLogBtnText(logBtnText)
                .setLogBtnOffsetY(logBtnOffsetY)
                .setLogBtnOffsetY_B(-1)
                .setLogBtnTextColor(-1)
                .setPrivacyOffsetY(privacyOffsetY)
                .setPrivacyOffsetY_B(30)
                .setPrivacyState(privacyState)
                .setLogBtnClickListener(new EmptyLoginClickListener())
                .setClauseColor(clauseBaseColor, clauseColor);

        // A plain reference assignment: views added later to a Builder list that already existed
        // show up here too, but if the Builder list was still null, this field stays null and
        // readers must check before iterating.
        this.customViews = builder.customViews;
    }

    /**
     * The getters return their fields unchanged; only some fields have one, and the rest are read
     * directly as public fields with the same result.
     */
    public final boolean isOperatorPrivacyAtLast() {
        return operatorPrivacyAtLast;
    }

    public final String getClauseName() {
        return clauseName;
    }

    public final String getPrivacyTextEnd() {
        return privacyTextEnd;
    }

    public final String getClauseNameTwo() {
        return clauseNameTwo;
    }

    /**
     * Each privacy text piece may be null, so code joining head, middle pieces and end should
     * expect null parts.
     */
    public final String getPrivacyTextMidOne() {
        return privacyTextMidOne;
    }

    public final String getPrivacyTextMidTwo() {
        return privacyTextMidTwo;
    }

    public final String getPrivacyTextHead() {
        return privacyTextHead;
    }

    public final boolean isPrivacySmhHidden() {
        return privacySmhHidden;
    }

    public final String getPrivacyTextMidThree() {
        return privacyTextMidThree;
    }


    /**
     * Lists many more keys than this class stores; entries written as literals, such as the nav
     * text, dialog size and checkbox margins, always print the same value whatever the Builder
     * held.
     */
    @Override
    public final String toString() {
        // Drawable fields and customViews print the result of an == null test, so true means
        // nothing was set; for example, a Builder left with logoImgPath = null gives
        // LogoImgPath=true. Null strings print as the word null inside quotes, and
        // privacyTitleArray always prints null.
        return "ShanYanUIConfig{" +
                "authBGImgPath=true, " +
                "authBgGifPath='null', " +
                "authBgVideoPath='null', " +
                "isFitsSystemWindows=true, " +
                "statusBarColor=-1, " +
                "privacyStatusBarColor=-1, " +
                "isLightColor=false, " +
                "isPrivacyLightColor=false, " +
                "isStatusBarHidden=" + statusBarHidden + ", " +
                "isPrivacyStatusBarHidden=false, " +
                "isVirtualKeyTransparent=false, " +
                "isPrivacyVirtualKeyTransparent=false, " +
                "isFullScreen=false, " +
                "isPrivacyFullScreen=false, " +
                "isBackPressedAvailable=true, " +
                "isViewPortEnabled=false, " +
                "navColor=-1, " +
                "navText='免密登录', " +
                "navTextColor=-16250872, " +
                "navTextSize=16, " +
                "isNavTextBold=false, " +
                "authNavTransparent=true, " +
                "authNavHidden=" + authNavHidden + ", " +
                "returnBtnWidth=25, " +
                "returnBtnHeight=25, " +
                "navReturnImgPath=true, " +
                "navReturnBtnOffsetX=0, " +
                "navReturnBtnOffsetY=-1, " +
                "navReturnBtnOffsetRightX=-1, " +
                "navReturnImgHidden=false, " +
                "logoOffsetY=" + logoOffsetY + ", " +
                "logoOffsetBottomY=-1, " +
                "logoOffsetX=-1, " +
                "logoWidth=" + logoWidth + ", " +
                "logoHeight=" + logoHeight + ", " +
                "logoHidden=" + logoHidden + ", " +
                "LogoImgPath=" + (logoImgPath == null) + ", " +
                "numFieldHeight=-1, " +
                "numFieldWidth=-1, " +
                "numberColor=" + numberColor + ", " +
                "isNumberBold=false, " +
                "numFieldOffsetY=" + numFieldOffsetY + ", " +
                "numFieldOffsetBottomY=-1, " +
                "numFieldOffsetX=-1, " +
                "numberSize=" + numberSize + ", " +
                "textSizeIsdp=false, " +
                "sloganOffsetY=195, " +
                "sloganOffsetBottomY=" + sloganOffsetBottomY + ", " +
                "sloganOffsetX=-1, " +
                "sloganTextColor=" + sloganTextColor + ", " +
                "isSloganTextBold=false, " +
                "sloganTextSize=" + sloganTextSize + ", " +
                "sloganHidden=false, " +
                "shanYanSloganOffsetY=195, " +
                "shanYanSloganOffsetBottomY=2, " +
                "shanYanSloganOffsetX=-1, " +
                "shanYanSloganTextColor=-6710887, " +
                "isShanYanSloganTextBold=false, " +
                "shanYanSloganTextSize=10, " +
                "shanYanSloganHidden=" + shanYanSloganHidden + ", " +
                "logBtnTextSize=" + logBtnTextSize + ", " +
                "logBtnText='" + logBtnText + "', " +
                "isLogBtnTextBold=false, " +
                "logBtnOffsetY=" + logBtnOffsetY + ", " +
                "logBtnOffsetBottomY=-1, " +
                "logBtnOffsetX=-1, " +
                "logBtnTextColor=-1, " +
                "logBtnBackgroundColor=-1, " +
                "logBtnBackgroundPath=" + (logBtnBackgroundPath == null) + ", " +
                "logBtnWidth=" + logBtnWidth + ", " +
                "logBtnHeight=" + logBtnHeight + ", " +
                "privacyWidth=-1, " +
                "operatorPrivacyAtLast=" + operatorPrivacyAtLast + ", " +
                "uncheckedImgPath=" + (uncheckedImgPath == null) + ", " +
                "checkedImgPath=" + (checkedImgPath == null) + ", " +
                "privacyState=" + privacyState + ", " +
                "privacyActivityEnabled=true, " +
                "privacyNameUnderline=false, " +
                "privacyToastHidden=false, " +
                "checkBoxHidden=" + checkBoxHidden + ", " +
                "privacyOffsetY=" + privacyOffsetY + ", " +
                "privacyOffsetBottomY=30, " +
                "isPrivacyTextBold=false, " +
                "privacyOffsetX=-1, " +
                "privacyOffsetGravityLeft=false, " +
                "privacyGravityHorizontalCenter=false, " +
                "privacyTextHead='" + privacyTextHead + "', " +
                "privacyTextMidOne='" + privacyTextMidOne + "', " +
                "privacyTextMidTwo='" + privacyTextMidTwo + "', " +
                "privacyTextMidThree='" + privacyTextMidThree + "', " +
                "privacyTextEnd='" + privacyTextEnd + "', " +
                "privacyTextSize=" + privacyTextSize + ", " +
                "CLAUSE_NAME='" + clauseName + "', " +
                "CLAUSE_URL='" + clauseUrl + "', " +
                "CLAUSE_NAME_TWO='" + clauseNameTwo + "', " +
                "CLAUSE_URL_TWO='" + clauseUrlTwo + "', " +
                "CLAUSE_NAME_THREE='null', " +
                "CLAUSE_URL_THREE='null', " +
                "morePrivacy=true, " +
                "CLAUSE_BASE_COLOR=" + clauseBaseColor + ", " +
                "CLAUSE_COLOR=" + clauseColor + ", " +
                "textLineSpacingMult=-1.0, " +
                "textLineSpacingAdd=-1.0, " +
                "checkboxWidth=13, " +
                "checkboxHeight=13, " +
                "cbMarginLeft=10, " +
                "cbMarginRigth=10, " +
                "cbMarginTop=10, " +
                "cbMarginBottom=10, " +
                "cbLeft=-1, " +
                "cbTop=-1, " +
                "privacySmhHidden=" + privacySmhHidden + ", " +
                "privacyCustomToast=true, " +
                "toastText='请勾选协议', " +
                "isDialogTheme=false, " +
                "isDialogBottom=false, " +
                "dialogWidth=300, " +
                "dialogHeight=500, " +
                "dialogX=0, " +
                "dialogY=0, " +
                "dialogDimAmount=" + dialogDimAmount + ", " +
                "loadingView=true, " +
                "customPrivacyAlertView=true, " +
                "enterAnim='null', " +
                "exitAnim='null', " +
                "privacyEnterAnim='null', " +
                "privacyExitAnim='null', " +
                "privacyTitleArray=" + null + ", " +
                "privacyNavColor=-1, " +
                "privacyNavTextColor=-16250872, " +
                "privacyNavTextSize=16, " +
                "isPrivacyNavTextBold=false, " +
                "privacyReturnBtnWidth=25, " +
                "privacyNavReturnImgPath=true, " +
                "privacyNavReturnBtnOffsetX=0, " +
                "privacyNavReturnBtnOffsetY=-1, " +
                "privacyNavReturnBtnOffsetRightX=-1, " +
                "privacyReturnBtnHeight=25, " +
                "privacyNavReturnImgHidden=false, " +
                "relativeCustomView=true, " +
                "customViews=" + (customViews == null) + ", " +
                "clCustomViews=true}";
    }

    /**
     * A mutable staging object with public fields preset to defaults and no fluent setters: a
     * caller overrides only what differs and hands the Builder to the ShanYanUIConfig constructor.
     * One Builder can be passed more than once, and configs built after its first addCustomView
     * call all share its one list.
     */
    public static final class Builder {
        /**
         * Both start false.
         */
        public boolean statusBarHidden = false, authNavHidden = false;
        public int logoOffsetY = 50;
        public int logoWidth = 75;
        public int logoHeight = 75;
        public boolean logoHidden = false;
        /**
         * Drawable defaults are null, which toString shows as true.
         */
        public Drawable logoImgPath = null;
        public int numberColor = -13421773;
        public int numFieldOffsetY = 140;
        public int numberSize = 18;
        /**
         * sloganOffsetBottomY, logBtnWidth and privacyOffsetY default to -1, which is copied
         * through as is.
         */
        public int sloganOffsetBottomY = -1;
        public int sloganTextColor = -6710887;
        public int sloganTextSize = 10;
        public boolean shanYanSloganHidden = true;
        public int logBtnTextSize = 15;
        /**
         * Default login button label; a null label set by a caller is copied through and printed
         * by toString as the word null in quotes.
         */
        public String logBtnText = "本机号码一键登录";
        public int logBtnOffsetY = 220;
        public Drawable logBtnBackgroundPath = null;
        public int logBtnWidth = -1;
        public int logBtnHeight = 46;
        public boolean operatorPrivacyAtLast = false;
        public Drawable uncheckedImgPath = null;
        public Drawable checkedImgPath = null;
        /**
         * privacyState and shanYanSloganHidden start true; every other boolean in this Builder
         * starts false.
         */
        public boolean privacyState = true;
        public boolean checkBoxHidden = false;
        public int privacyOffsetY = -1;
        public String privacyTextHead = null;
        public String privacyTextMidOne = null;
        public String privacyTextMidTwo = null;
        public String privacyTextMidThree = null;
        public String privacyTextEnd = null;
        public int privacyTextSize = 10;
        public String clauseName = null;
        public String clauseUrl = null;
        public String clauseNameTwo = null;
        public String clauseUrlTwo = null;
        public int clauseBaseColor = -10066330;
        public int clauseColor = -16742960;
        /**
         * Has no initializer, so Java's default of false applies.
         */
        public boolean privacySmhHidden;
        public float dialogDimAmount = -1f;
        /**
         * Stays null until the first addCustomView call creates it.
         */
        public ArrayList<CustomViewEntry> customViews;
        
        

        /**
         * Appends the view and its callback as a new entry marked enabled and not removable.
         * Entries keep call order, nothing is checked for null, and adding the same view twice
         * gives two entries.
         */
        public final void addCustomView(View view, CustomViewCallback customViewCallback) {
            // Creating the list lazily keeps customViews null for callers that add no views, and
            // that null is what the constructor copies.
            if (this.customViews == null) {
                this.customViews = new ArrayList<>();
            }
            // A fresh entry for each call, so no entry is shared between calls.
            CustomViewEntry customViewEntry = new CustomViewEntry();
            customViewEntry.enabled = true;
            customViewEntry.removable = false;
            customViewEntry.view = view;
            customViewEntry.callback = customViewCallback;
            this.customViews.add(customViewEntry);
        }
    }

}
