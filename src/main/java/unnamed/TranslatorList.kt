/*
 * Wraps a list of Translator objects in a single read-only property.
 */
package unnamed

class TranslatorList(val translators: List<Translator>)
