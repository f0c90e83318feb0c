package unnamed;

/**
 * Receives actions and toggles on items.
 *
 */
public interface ItemActionListener {

    /**
     * Called when an item is acted on.
     *
     * @param item the item
     * @param itemPos position of the item
     */
    void onItemAction(Item item, int itemPos);

    /**
     * Called when an item is toggled.
     *
     * @param item the item
     * @param itemPos position of the item
     * @param isChecked is toggled true or false
     */
    void onItemToggled(Item item, int itemPos, boolean isChecked);

}
