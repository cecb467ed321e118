/*
 * Receives the list position of the effect the user tapped and selected.
 */
package app.effects;

public interface OnEffectSelectedListener
{
    void onEffectSelected(int pos);
}
