/*
 * Callback that receives a result as a JSON object.
 */
package unnamed

import org.json.JSONObject

interface JsonResponseListener {
    fun onJsonResult(json: JSONObject)
}
