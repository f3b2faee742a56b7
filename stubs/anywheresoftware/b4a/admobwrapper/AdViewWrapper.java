// Stand-in for an ad service, which is not rebuilt: it is never ready and loads nothing.
package anywheresoftware.b4a.admobwrapper;

import anywheresoftware.b4a.BA;

public class AdViewWrapper {

    public static class MobileAdsWrapper {
        /** Raises mobileads_ready once the caller waits for it. */
        public Object Initialize(BA ba) {
            ba.raiseEventFromUI(this, "mobileads_ready");
            return this;
        }
    }

    public static class InterstitialAdWrapper {
        public void Initialize(BA ba, String eventName, String adUnitId) {
            BA.LogInfo("ads are not served here: " + eventName);
        }

        public void LoadAd(BA ba) {
            BA.LogInfo("ads are not served here: no ad loaded");
        }

        /**
         * Always false; a real loaded ad gives true.
         */
        public boolean getReady() {
            return false;
        }

        public void Show(BA ba) {
            BA.LogInfo("ads are not served here: no ad shown");
        }
    }
}
