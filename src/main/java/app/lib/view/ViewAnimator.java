/*
 * Fluent helpers for one view: a visibility setter, and a press binding that dims views while
 * another view is touched. The press binding keeps a static weak-keyed map from each parent to its
 * bound views. The first bindTo for a parent installs that parent's single touch listener, and
 * later calls only add to its list, so one touch dims them all.
 */
package app.lib.view;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public final class ViewAnimator {
    // The views bound to each parent, so several views can dim with one parent.
    private static final WeakHashMap<View, List<View>> pressBindings = new WeakHashMap<>();
    private final View view;

    private ViewAnimator(View view) {
        this.view = view;
    }

    public static final ViewAnimator of(View view) {
        return new ViewAnimator(view);
    }

    public final Visibility visibility() {
        return new Visibility(view);
    }

    public final Press press() {
        return new Press(view);
    }

    public static final class Visibility {
        private final View view;

        Visibility(View view) {
            this.view = view;
        }

        public final void show() {
            set(View.VISIBLE);
        }

        public final void hide() {
            set(View.INVISIBLE);
        }

        public final void gone() {
            set(View.GONE);
        }

        private void set(int visibility) {
            view.setVisibility(visibility);
        }
    }

    public static final class Press {
        private final View view;

        Press(View view) {
            this.view = view;
        }

        /** The view dims while parent is pressed; the touch is not consumed. */
        public final void bindTo(View parent) {
            List<View> views = pressBindings.get(parent);
            if (views == null) {
                List<View> bound = new ArrayList<>();
                // This replaces any touch listener the parent already had.
                parent.setOnTouchListener((v, event) -> {
                    int action = event.getActionMasked();
                    // DOWN dims every bound view to 0.6 alpha, UP and CANCEL restore 1.0, and
                    // moves are ignored.
                    if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        for (View child : bound) {
                            child.setAlpha(action == MotionEvent.ACTION_DOWN ? 0.6F : 1.0F);
                        }
                    }
                    // Returning false leaves the touch to the parent's own click handling.
                    return false;
                });
                pressBindings.put(parent, bound);
                views = bound;
            }
            // Binding the same view twice adds it twice; the alpha it gets is the same either way.
            views.add(view);
        }
    }
}
