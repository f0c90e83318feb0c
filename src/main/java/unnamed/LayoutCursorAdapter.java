/*
 * Abstract CursorAdapter that builds each row view by inflating a layout resource, leaving data
 * binding to subclasses. Regular and drop-down rows start with the same layout. Both inflate
 * without attaching the view to its parent.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.cursoradapter.widget.CursorAdapter;

public abstract class LayoutCursorAdapter extends CursorAdapter {
    public int dropDownLayoutRes;
    public LayoutInflater inflater;
    public int layoutRes;

    @Deprecated
    public LayoutCursorAdapter(Context context, int layout, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        this.layoutRes = layout;
        // The drop-down rows use the same layout as the regular rows.
        this.dropDownLayoutRes = layout;
        // The inflater is looked up once here and reused for every new row view.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Passing false lets the parent supply layout params without attaching the view; the
        // adapter's host adds it.
        return this.inflater.inflate(this.layoutRes, parent, false);
    }

    @Override
    public View newDropDownView(Context context, Cursor cursor, ViewGroup parent) {
        // dropDownLayoutRes is a public field, so a caller can change it after construction to
        // give drop-down rows their own layout.
        return this.inflater.inflate(this.dropDownLayoutRes, parent, false);
    }
}
