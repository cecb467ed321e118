/*
 * Has two string getters; an implementation supplies both values for a load.
 */
package app.adunit;

/** What an ad format loads: its unit id and the bidding ad string. */
public interface AdMetadata {
    String getAdUnitId();

    String getAdString();
}
