/*
 * Declares an empty model class with no properties, constructor parameters or methods.
 */
package th.co.fensalia.android.dtacone.model

class ConfigurationCollection
