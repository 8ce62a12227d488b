/*
 * Binds Bean records to rows of R.layout.xuanzedemo, filling in name, amount, ID card, batch
 * number and institution, with the bizNo as the check box's text. Besides binding, each getView
 * call parses the row's totalAmount and adds it to the static sum that getSum returns. Because sum
 * is static, every AdapterWX instance shares it, and nothing in this class resets it.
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

public class AdapterWX extends BaseAdapter {
    public static int[] image = {R.mipmap.chengxiangjiaofei,R.mipmap.yiliaojiaofei,R.mipmap.linghuoyiliao};
    List<Bean> list;
    Context context;
    /**
     * Running total of the amounts added by getView; for example, binding rows with amounts "10.5"
     * and "20" once each adds 30.5.
     */
    public static double sum;
    public AdapterWX(List<Bean> list, Context context) {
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
        if (view ==null){
            view = LayoutInflater.from(context).inflate(R.layout.xuanzedemo,null);
            viewHolder = new ViewHolder();
            viewHolder.xingming = view.findViewById(R.id.xzxingmingdemo);
            viewHolder.shenfenzheng = view.findViewById(R.id.xzshenfenzhengdemo);
            viewHolder.niandu = view.findViewById(R.id.xzjiaonaniandudemo);
            viewHolder.jigou = view.findViewById(R.id.xzjigoudemo);
            viewHolder.jine = view.findViewById(R.id.xzjinedemo);
            viewHolder.checkBox = view.findViewById(R.id.checkBoxdemo);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.xingming.setText(list.get(i).getName());
        viewHolder.jine.setText(list.get(i).getTotalAmount());
        viewHolder.shenfenzheng.setText(list.get(i).getIdcard());
        viewHolder.niandu.setText(list.get(i).getBatchNo());
        // Shown as the name, then the code in brackets, so name "A" and code "7" give "A(7)".
        viewHolder.jigou.setText(list.get(i).getInstitutionName()+"("+list.get(i).getInstitution()+")");
        viewHolder.checkBox.setText(list.get(i).getBizNo());


        // Double.valueOf throws NumberFormatException for a non-numeric amount and
        // NullPointerException for null, so each row's amount must be a number string.
        sum += Double.valueOf(list.get(i).getTotalAmount());
        Log.e("金钱",list.get(i).getTotalAmount());
        return view;
    }
    public Double getSum(){
        return  sum;
    }
    class ViewHolder{
        TextView xingming,jine,shenfenzheng,niandu,jigou;
        CheckBox checkBox;
    }
}
