/*
 * Shows a list of Beanlibiao items as rows of R.layout.item, each with the item's ywname as text
 * and an icon picked from its ywcode. getView inflates a row only when no recycled view is passed
 * in. It keeps the looked-up child views in a ViewHolder stored as the view's tag, so later binds
 * of that row skip findViewById.
 */
package utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.altelio.sipay.R;

import java.util.List;

public class Adapter extends BaseAdapter {
    List<Beanlibiao> list;
    Context context;
    public static int[] image = {R.mipmap.chengxiangjiaofei,R.mipmap.yiliaojiaofei,R.mipmap.linghuoyiliao};
    public Adapter(List<Beanlibiao> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count follows the list held by reference, so items added to it appear once the
        // adapter is told its data changed.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position; getView reads from list directly instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means there is no row to reuse, so one is inflated and its children are
        // cached; otherwise the tag set below already holds them.
        if (view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item,null);
            viewHolder = new ViewHolder();
            viewHolder.image = view.findViewById(R.id.itemyiliaokah);
            viewHolder.image2 = view.findViewById(R.id.itemyiliaotu);
            viewHolder.tv = view.findViewById(R.id.itemyiliaojrzh);


            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tv.setText(list.get(i).getYwname());
        // Only "CXJM" and "DEMO" have an icon; any other code is cleared, so a recycled row keeps
        // no icon from before.
        if ("CXJM".equals(list.get(i).getYwcode())){
            viewHolder.image.setImageResource(image[1]);
        }else if ("DEMO".equals(list.get(i).getYwcode())){
            viewHolder.image.setImageResource(image[0]);
        }else {
            viewHolder.image.setImageDrawable(null);
        }

        return view;
    }
    class ViewHolder{
        ImageView image,image2;
        TextView tv;
    }
}
