// Stand-in for GSYVideoPlayer's GSYModel (com.shuyu.gsyvideoplayer), which no registry serves (its
// players need native ijk/exo code). The app names it only as a parameter type of
// IPlayerInitSuccessListener (obfuscated oa.a_2 in app/click2/ViewActionListener.java).
package com.shuyu.gsyvideoplayer.model;

/** What a player was started with. */
public class GSYModel {
    private final String url;

    public GSYModel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
