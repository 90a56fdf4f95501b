/*
 * Connects the eleven view fields of a SpecialAdapter to views inside a given source, found by
 * resource id, and clears them again. bind only creates an InnerUnbinder, whose constructor does
 * every lookup through the Finder. unbind later sets those same fields back to null and drops its
 * target.
 */
package com.obvetix.info;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SpecialAdapter$$ViewBinder<T extends SpecialAdapter> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SpecialAdapter> implements Unbinder {
    protected T target;

    /**
     * Each findRequiredViewAsType call finds the view by id and casts it to the given class. The
     * quoted field name is used in the error raised when a required view is missing, so a row
     * layout lacking any of these ids fails here, before getView reads a field.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.verdwenen = finder.findRequiredViewAsType(source, R.id.verdwenen, "field 'verdwenen'",
          Button.class);
      target.aanwezig = finder.findRequiredViewAsType(source, R.id.aanwezig, "field 'aanwezig'",
          Button.class);
      target.weg = finder.findRequiredViewAsType(source, R.id.weg, "field 'weg'", TextView.class);
      target.listnaarplaats = finder.findRequiredViewAsType(source, R.id.listnaarplaats, "field 'listnaarplaats'", TextView.class);
      target.aanmeldingstijd = finder.findRequiredViewAsType(source, R.id.aanmeldingstijd, "field 'aanmeldingstijd'", TextView.class);
      target.hmptxt = finder.findRequiredViewAsType(source, R.id.hmptxt, "field 'hmptxt'",
          TextView.class);
      target.lijstid = finder.findRequiredViewAsType(source, R.id.lijstid, "field 'lijstid'",
          TextView.class);
      target.kaartknop = finder.findRequiredViewAsType(source, R.id.kaartknop, "field 'kaartknop'",
          Button.class);
      target.lat = finder.findRequiredViewAsType(source, R.id.lat, "field 'lat'", TextView.class);
      target.lon = finder.findRequiredViewAsType(source, R.id.lon, "field 'lon'", TextView.class);
      target.richting = finder.findRequiredViewAsType(source, R.id.richting, "field 'richting'",
          TextView.class);
    }

    /**
     * Nulling the fields stops the adapter from holding the row's views. A null target marks that
     * unbind already ran, so a second call on the same unbinder throws IllegalStateException
     * instead of silently doing nothing.
     */
    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.verdwenen = null;
      target.aanwezig = null;
      target.weg = null;
      target.listnaarplaats = null;
      target.aanmeldingstijd = null;
      target.hmptxt = null;
      target.lijstid = null;
      target.kaartknop = null;
      target.lat = null;
      target.lon = null;
      target.richting = null;

      this.target = null;
    }
  }
}
