/*
 * Shows BeanNewpay.ChannelsBean payment channels as rows of R.layout.itemleixing. Each row has a
 * name, a Glide-loaded icon, an optional "not supported" note and up to three tags. The row whose
 * position equals checked shows a check mark. setChecked only stores the position, so the new mark
 * appears only after the adapter is told its data changed and the rows are bound again.
 */
package utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.altelio.sipay.R;

import java.util.List;

public class LxAdapter extends BaseAdapter {
    List<BeanNewpay.ChannelsBean> list;
    Context context;
    /**
     * Position of the marked row; 0 marks the first row until setChecked is called, and a value
     * outside 0 to count-1 marks no row.
     */
    private int checked = 0;
    private View view1;
    public void setChecked(int checked){
        this.checked = checked;
    }

    public LxAdapter(List<BeanNewpay.ChannelsBean> list, Context context) {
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
        ViewHolder viewholder;
        if (view==null){
            view = LayoutInflater.from(context).inflate(R.layout.itemleixing,null);
            viewholder = new ViewHolder();
            viewholder.lxtubiao = view.findViewById(R.id.lxtubiao);
            viewholder.name = view.findViewById(R.id.lxname);
            viewholder.lxdaijiao = view.findViewById(R.id.lxdaijiao);
            viewholder.lxbiaoyu = view.findViewById(R.id.lxbiaoyu);
            viewholder.firstTag = view.findViewById(R.id.lxa);
            viewholder.secondTag = view.findViewById(R.id.lxb);
            viewholder.thirdTag = view.findViewById(R.id.lxc);
            viewholder.lxduihao = view.findViewById(R.id.lxduihao);
            view.setTag(viewholder);
        }else {
            viewholder = (ViewHolder) view.getTag();
        }

        // Each bind sets the mark one way or the other, so a recycled row never keeps a mark from
        // another position; INVISIBLE keeps the mark's space.
        if (checked==i){
            viewholder.lxduihao.setVisibility(View.VISIBLE);
        }else {
            viewholder.lxduihao.setVisibility(View.INVISIBLE);
        }
        viewholder.name.setText(list.get(i).getChannelName());
        Glide.with(context).load(list.get(i).getIconUrl())
              .into(viewholder.lxtubiao);
        // Payer "01" shows the "not supported" note; it is made visible again because a recycled
        // row may have hidden it.
        if ("01".equals(list.get(i).getPayer())) {
            viewholder.lxdaijiao.setText("(不支持代缴)");
            viewholder.lxdaijiao.setVisibility(View.VISIBLE);
        }else {
            viewholder.lxdaijiao.setVisibility(View.GONE);
        }
        //处理标签
        if (list.get(i).getChannelTags()!= null) {
            String strtag = list.get(i).getChannelTags().toString();
            // split drops trailing empty parts: "a#b" gives 2 parts, "a#" gives 1, and "" gives
            // one empty part.
            String[] split = strtag.split("#");
            if (split.length==1){
                // A single empty part means there are no tags, so all three views are hidden.
                if (!"".equals(split[0])){
                    viewholder.firstTag.setText(split[0]);
                    viewholder.firstTag.setVisibility(View.VISIBLE);
                    viewholder.secondTag.setVisibility(View.GONE);
                    viewholder.thirdTag.setVisibility(View.GONE);
                }else {
                    viewholder.firstTag.setVisibility(View.GONE);
                    viewholder.secondTag.setVisibility(View.GONE);
                    viewholder.thirdTag.setVisibility(View.GONE);
                }
            }
            // The tags shown are set VISIBLE, since a recycled row may have hidden them.
            if (split.length==2) {
                // "#a" also lands here, showing an empty first tag next to "a".
                viewholder.firstTag.setText(split[0]);
                viewholder.secondTag.setText(split[1]);
                viewholder.firstTag.setVisibility(View.VISIBLE);
                viewholder.secondTag.setVisibility(View.VISIBLE);
                viewholder.thirdTag.setVisibility(View.GONE);
            }
            // More than three parts match no branch, which leaves the tag views as the last bind
            // set them.
            if (split.length==3){
                viewholder.firstTag.setText(split[0]);
                viewholder.secondTag.setText(split[1]);
                viewholder.thirdTag.setText(split[2]);
                viewholder.firstTag.setVisibility(View.VISIBLE);
                viewholder.secondTag.setVisibility(View.VISIBLE);
                viewholder.thirdTag.setVisibility(View.VISIBLE);
            }
        }else {
            // Null tags hide the three views but keep their space, while an empty string collapses
            // them with GONE.
            viewholder.firstTag.setVisibility(View.INVISIBLE);
            viewholder.secondTag.setVisibility(View.INVISIBLE);
            viewholder.thirdTag.setVisibility(View.INVISIBLE);
        }
        return view;
    }
    class ViewHolder{
        TextView name,lxdaijiao,lxbiaoyu,firstTag,secondTag,thirdTag;
        ImageView lxtubiao;
        ImageView lxduihao;
    }
}
