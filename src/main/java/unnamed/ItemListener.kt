/*
 * Single-method callback given an item of type T; BuyDolHistoryAdapter passes one to its row
 * holders.
 */
package unnamed

interface ItemListener<T> {
	fun onItemSelected(item: T)
}
