package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.device_sale.InputField

/**
 * The input fields a device-sale campaign asks for: each row names the field and takes its value,
 * which is written back into the field as it is typed, so getItems hands the filled fields to the
 * campaign view model's validation.
 */
class InputFieldAdapter(
    private val layoutId: Int,
    fields: List<InputField>
) : RecyclerView.Adapter<InputFieldAdapter.ViewHolder>() {

    private var items: List<InputField> = fields

    fun setItems(fields: List<InputField>) {
        items = fields
    }

    fun getItems(): List<InputField> = items

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val field = items[position]
        holder.bound = null
        holder.label.text = field.inputFieldId
        holder.value.setText(field.inputFieldValue)
        holder.bound = field
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val label: TextView = itemView.findViewById(R.id.tvInputFieldLabel)
        val value: EditText = itemView.findViewById(R.id.etInputFieldValue)
        var bound: InputField? = null

        init {
            value.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    bound?.inputFieldValue = s?.toString()
                }
            })
        }
    }
}
