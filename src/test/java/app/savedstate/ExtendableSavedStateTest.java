/*
 * Round-trips the saved state through a Parcel and checks that both named bundles and the wrapped
 * super state come back.
 */
package app.savedstate;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtendableSavedStateTest {

    @Test
    public void namedBundlesAndSuperStateSurviveParcel() {
        Bundle superState = new Bundle();
        superState.putString("super", "kept");
        // A Bundle serves as the super state so its content can be read back after restore.
        ExtendableSavedState state = new ExtendableSavedState(superState);
        Bundle first = new Bundle();
        first.putInt("count", 3);
        Bundle second = new Bundle();
        second.putString("name", "thermal");
        state.states.put("first", first);
        state.states.put("second", second);

        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Rewinds the parcel, since reading would otherwise start after the written data.
        parcel.setDataPosition(0);
        ExtendableSavedState restored = ExtendableSavedState.CREATOR.createFromParcel(parcel);
        // The parcel is recycled only after the restored object has been built from it.
        parcel.recycle();

        assertEquals(2, restored.states.size());
        assertEquals(3, restored.states.get("first").getInt("count"));
        assertEquals("thermal", restored.states.get("second").getString("name"));
        assertEquals("kept", ((Bundle) restored.getSuperState()).getString("super"));
    }
}
