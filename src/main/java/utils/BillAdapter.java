/*
 * Lists BeanBill transactions as rows of R.layout.itembill, grouped under year headers. getView
 * sets the name, the real name, the amount, an icon loaded by Glide from the icon URL, and the
 * date and time that timea and timeb cut from timeEnd. The list is a static field so those static
 * helpers can read it, which means building any BillAdapter replaces the list for all instances. A
 * year header shows only when a row's year differs from the row before, so rows must already be
 * ordered by time for the grouping to hold.
 */
package utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.altelio.sipay.R;

import java.util.List;

public class BillAdapter extends BaseAdapter {
    Context context;
    static List<BeanBill> list;

    public BillAdapter(Context context, List<BeanBill> list) {
        this.context = context;
        BillAdapter.list = list;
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
        Viewholder viewholder;
        if (view == null){
            view = LayoutInflater.from(context).inflate(R.layout.itembill,null);
            viewholder = new Viewholder();
            viewholder.billname =view.findViewById(R.id.billname);
            viewholder.billtubiao =view.findViewById(R.id.billtubiao);
            viewholder.billtotal =view.findViewById(R.id.billtotal);
            viewholder.billtimea =view.findViewById(R.id.billtimea);
            viewholder.billtimeb =view.findViewById(R.id.billtimeb);
            viewholder.billmingzi = view.findViewById(R.id.billmingzi);
            viewholder.relativeLayout = view.findViewById(R.id.yearlayout);
            viewholder.year = view.findViewById(R.id.year);
            view.setTag(viewholder);
        }else {
            viewholder = (Viewholder) view.getTag();
        }
        viewholder.billname.setText(list.get(i).getYwName());
        Glide.with(context).load(list.get(i).getIconUrl())
                .into(viewholder.billtubiao);
        String time = list.get(i).getTimeEnd();
        String time1 = time.substring(0,8);
        String time2 = time.substring(9,13);
        StringBuffer sb = new StringBuffer(time1);
        StringBuffer sb2 = new StringBuffer(time2);
        sb2.insert(2,":");
        String timeb = new String(sb2);
        String nameend = list.get(i).getTradeUserRealName();
        viewholder.billmingzi.setText(nameend);
        viewholder.billtimeb.setText(timeb(i));

        viewholder.billtimea.setText(timea(i));

        viewholder.billtotal.setText(list.get(i).getTotalAmountPaid());

        // The year and its header are set on every bind, so a recycled row shows its own.
        viewholder.year.setText(timea(i).substring(0,4));
        // hide the year header when the previous entry is in the same year
        if (i != 0&&timea(i).substring(0,4).equals(timea(i-1).substring(0,4))){
            // Reached only for a row after the first whose year matches the row directly above;
            // GONE also removes the header's space.
            viewholder.relativeLayout.setVisibility(View.GONE);
        }else {
            viewholder.relativeLayout.setVisibility(View.VISIBLE);
        }

        return view;
    }

    class Viewholder{
        TextView billname,billtimea,billtimeb,billtotal,billmingzi,year;
        ImageView billtubiao;
        RelativeLayout relativeLayout;
    }
    /**
     * Formats the first eight characters of timeEnd with a dot after the fourth and the sixth, so
     * "12345678" becomes "1234.56.78"; the second insert is at 7 because the first dot shifted the
     * text by one.
     */
    public static String timea(int i){
        String time1 = list.get(i).getTimeEnd().substring(0,8);
        StringBuffer sb = new StringBuffer(time1);

                sb.insert(4,".");
                sb.insert(7,".");

        String timea = new String(sb);
        return timea;
    }
    /**
     * Takes characters 8 to 11 of timeEnd and puts a colon in the middle, so "1234" becomes
     * "12:34"; timeEnd must have at least 12 characters, or substring throws.
     */
    public static String timeb(int i){
        String time2 = list.get(i).getTimeEnd().substring(8,12);
        StringBuffer sb2 = new StringBuffer(time2);

                sb2.insert(2,":");

        String timeb = new String(sb2);
        return timeb;
    }
}
