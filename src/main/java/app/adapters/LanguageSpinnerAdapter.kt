/*
 * Supplies spinner rows for Lang_Item_ssa items, each showing a center-cropped flag loaded with
 * Glide and the local name. The closed view and the drop-down rows share one binding routine.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filterable
import com.velvator.speaktotext.Models.Lang_Item_ssa
import databinding.LangSpinnerSsaBinding
import java.util.ArrayList
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide

/**
 * Passes 0 as the resource id because every row view is built by bindItemView, not by
 * ArrayAdapter.
 */
class LanguageSpinnerAdapter(activity: AppCompatActivity, val items : ArrayList<Lang_Item_ssa>) : ArrayAdapter<Lang_Item_ssa>(activity, 0, items),Filterable {
    /**
     * Recycles rows: a new view stores its binding as its tag, and a reused convertView gets the
     * binding back from that tag. Every view passed in must therefore have come from here.
     */
    fun bindItemView(position: Int,convertView:View?,parent:ViewGroup):View{
        val itemView: View
        val binding: LangSpinnerSsaBinding
        if (convertView == null) {
            binding = LangSpinnerSsaBinding.inflate(LayoutInflater.from(context), parent)
            itemView = binding.root
            itemView.setTag(binding)
        } else {
            binding = convertView.getTag() as LangSpinnerSsaBinding
            itemView = convertView
        }
        val item: Lang_Item_ssa = items[position]
        Glide.with(context).load(item.flagId).centerCrop().into(binding.flag)
        binding.label.setText(item.localName)
        return itemView
    }
    
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindItemView(position, convertView, parent)
    }
    
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindItemView(position, convertView, parent)
    }
}
