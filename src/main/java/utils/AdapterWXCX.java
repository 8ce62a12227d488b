/*
 * Binds Bean records to rows of R.layout.xuanze, like AdapterWX but with one more field, the unit
 * name. Each getView call shows the row's name, amount, ID card, batch number, institution and
 * unit, and puts the bizNo on the check box. It also adds the parsed totalAmount to the static sum
 * returned by getSum. That sum belongs to this class alone, separate from AdapterWX.sum, and
 * nothing here resets it.
 */
package utils;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.altelio.sipay.R;

import java.util.List;

public class AdapterWXCX extends BaseAdapter {
    public static int[] image = {R.mipmap.chengxiangjiaofei,R.mipmap.yiliaojiaofei,R.mipmap.linghuoyiliao};
    List<Bean> list;
    Context context;
    /**
     * Grows by one row's amount for each getView call and starts at 0.0 when the class loads.
     */
    public static double sum;
    public AdapterWXCX(List<Bean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Only a fresh row looks up its seven child views; a recycled row brings its holder in the
        // tag.
        if (view ==null){
            view = LayoutInflater.from(context).inflate(R.layout.xuanze,null);
            viewHolder = new ViewHolder();
            viewHolder.xingming = view.findViewById(R.id.xzxingming);
            viewHolder.shenfenzheng = view.findViewById(R.id.xzshenfenzheng);
            viewHolder.niandu = view.findViewById(R.id.xzjiaonaniandu);
            viewHolder.jigou = view.findViewById(R.id.xzjigou);
            viewHolder.jine = view.findViewById(R.id.xzjine);
            viewHolder.danwei = view.findViewById(R.id.xzdanwei);
            viewHolder.checkBox = view.findViewById(R.id.checkBox);

            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
        char[] xin = list.get(i).getName().toCharArray();
        for (int j = 0; j < xin.length; j++) {
            if (j!=xin.length-1){
                xin[j] = '*';
            }
        }
        viewHolder.xingming.setText(list.get(i).getName());
        viewHolder.jine.setText(list.get(i).getTotalAmount());
        viewHolder.shenfenzheng.setText(list.get(i).getIdcard());
        viewHolder.niandu.setText(list.get(i).getBatchNo());
        // Institution name with its code in brackets, as in "A(7)".
        viewHolder.jigou.setText(list.get(i).getInstitutionName()+"("+list.get(i).getInstitution()+")");
        viewHolder.checkBox.setText(list.get(i).getBizNo());
        viewHolder.danwei.setText(list.get(i).getUnitName());


        // A null or non-numeric amount makes Double.valueOf throw, which ends the bind.
        sum += Double.valueOf(list.get(i).getTotalAmount());
        Log.e("金钱",list.get(i).getTotalAmount());
        return view;
    }
    public Double getSum(){
        return  sum;
    }
    class ViewHolder{
        TextView xingming,jine,shenfenzheng,niandu,jigou,danwei;
        CheckBox checkBox;
    }
}
