// Stand-in for the generated code's runtime (no registry serves it): a view animation.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import anywheresoftware.b4a.BA;

/** Moves a view's drawing; when it ends, event_animationend is raised. */
public class AnimationWrapper {
    private Animation animation;

    public void InitializeTranslate(final BA ba, String eventName, float fromDX, float fromDY, float toDX, float toDY) {
        animation = new TranslateAnimation(fromDX, toDX, fromDY, toDY);
        final String event = eventName.toLowerCase(BA.cul) + "_animationend";
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation a) {
            }

            public void onAnimationEnd(Animation a) {
                ba.raiseEventFromUI(AnimationWrapper.this, event);
            }

            public void onAnimationRepeat(Animation a) {
            }
        });
    }

    public void setDuration(long duration) {
        animation.setDuration(duration);
    }

    public void Start(View view) {
        view.startAnimation(animation);
    }
}
