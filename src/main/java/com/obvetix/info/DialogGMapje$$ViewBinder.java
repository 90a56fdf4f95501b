/*
 * Butter Knife binder that finds the required button_ok view in the source and assigns it to the
 * target activity's field. The returned unbinder clears that field exactly once.
 */
package com.obvetix.info;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DialogGMapje$$ViewBinder<T extends DialogGMapje> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends DialogGMapje> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.button_ok = finder.findRequiredViewAsType(source, R.id.button_ok, "field 'button_ok'", Button.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws, because the first one set target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.button_ok = null;

            this.target = null;
        }
    }
}
