/*
 * Stand-in for China Mobile's GenAuthThemeConfig (China Mobile's one-key login SDK, bundled in the
 * Shanyan AAR, which no registry serves; it reads the phone number through the carrier's network
 * and SIM): the look of the carrier's sign-in page, which never shows here. Only the Builder
 * setters app/auth/ShanYanUIConfig.java calls are here; they keep nothing.
 */
package com.cmic.gen.sdk.view;

public class GenAuthThemeConfig {

    private GenAuthThemeConfig() {
    }

    public static class Builder {

        public Builder setNavTextColor(int color) {
            return this;
        }

        public Builder setNumberColor(int color) {
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            return this;
        }

        public Builder setNumFieldOffsetY_B(int offsetY) {
            return this;
        }

        public Builder setLogBtnText(String text) {
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            return this;
        }

        public Builder setLogBtnOffsetY_B(int offsetY) {
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            return this;
        }

        public Builder setPrivacyOffsetY(int offsetY) {
            return this;
        }

        public Builder setPrivacyOffsetY_B(int offsetY) {
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            return this;
        }

        public Builder setLogBtnClickListener(GenLoginClickListener listener) {
            return this;
        }

        public Builder setClauseColor(int baseColor, int clauseColor) {
            return this;
        }
    }
}
