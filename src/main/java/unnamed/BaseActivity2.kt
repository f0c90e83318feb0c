/*
 * Base activity that sets up ChuckerRepositories in onCreate and keeps a companion foreground
 * flag. The flag is shared by every subclass instance, set in onResume and cleared in onPause.
 */
package unnamed

import android.os.Bundle
import android.widget.Toast

abstract class BaseActivity2 : BaseActivity() {
	fun showToast(message: String) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		ChuckerRepositories.init(applicationContext)
	}

	override fun onResume() {
		super.onResume()
		isForeground = true
	}

	override fun onPause() {
		super.onPause()
		isForeground = false
	}

	companion object {
		var isForeground = false
	}
}
