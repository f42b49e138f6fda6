/*
 * Store-row click target: BuyFeatureClickListener calls onItemSelected, AdForFeatureClickListener
 * onItemAdSelected.
 */
package app.rewardads;

public interface ItemSelectionListener {
    void onItemSelected(StoreItem item);

    void onItemAdSelected(StoreItem item, int index);
}
