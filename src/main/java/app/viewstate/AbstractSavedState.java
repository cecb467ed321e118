package app.viewstate;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * The saved state's name for AndroidX's AbsSavedState, which keeps the superclass state and writes it
 * first to the Parcel.
 */
public abstract class AbstractSavedState extends AbsSavedState {

    protected AbstractSavedState(Parcelable superState) {
        super(superState);
    }

    protected AbstractSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
