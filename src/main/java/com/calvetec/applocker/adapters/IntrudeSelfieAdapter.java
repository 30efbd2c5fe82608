/*
 * Lists recorded intruder captures. Each row shows the label and icon of the app involved, a
 * readable time with the attempt count, and a circular thumbnail of the captured photo. Rows are
 * expected in date order, because a date header appears only when a row's date differs from the
 * row above it. Photos load through Glide with both caches off, and tapping a thumbnail opens a
 * cancelable dialog with the full image.
 */
package com.calvetec.applocker.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.applocker.R;
import com.calvetec.applocker.model.IntrudeModel;
import com.calvetec.applocker.utils.DateAndTimeUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.List;

public class IntrudeSelfieAdapter extends RecyclerView.Adapter<IntrudeSelfieAdapter.ViewHolder> {
    public Context context;
    public List<IntrudeModel> intrudeModelArrayList;
    public IntrudeSelfieAdapter(Context context, List<IntrudeModel> arrayList)
    {
        this.context=context;
        intrudeModelArrayList =arrayList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view= LayoutInflater.from(context).inflate(R.layout.item_intruder_list,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Calendar calendar;
        String date_log="";
        // The stored date-time string is parsed once, and the same Calendar feeds both the header
        // text and the row's time.
        calendar= DateAndTimeUtil.parseDateAndTime(intrudeModelArrayList.get(position).getDateTime());

       // The date header is shown only for the first entry of each day
       if (position>0 &&intrudeModelArrayList.get(position).getDate().equals(intrudeModelArrayList.get(position-1).getDate())){
           // The header is hidden explicitly because a recycled holder may have shown one for an
           // earlier row.
           holder.header_separator.setVisibility(View.GONE);

       }
       else{
           date_log= DateAndTimeUtil.getAppropriateDateFormat(context,calendar);
           holder.header_separator.setText(date_log);
           holder.header_separator.setVisibility(View.VISIBLE);

       }
        PackageManager packageManager;
        ApplicationInfo applicationInformation;
        String app_name="";
        Drawable d=null;
        // If the package is not installed, the lookup throws. The row then keeps an empty name and
        // a null icon, which clears the icon view.
        try {

            packageManager = context.getPackageManager();
            applicationInformation = packageManager.getApplicationInfo(intrudeModelArrayList.get(position).getPackageName(), PackageManager.GET_META_DATA);
            app_name = (String)packageManager.getApplicationLabel(applicationInformation);
            d=context.getPackageManager().getApplicationIcon(intrudeModelArrayList.get(position).getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        int count =intrudeModelArrayList.get(position).getCount();
        String type = "Time";
        // Singular for counts 0 and 1, plural from 2 up; for example, count 3 gives "Times".
        if(count < 2){
            type = "Time";
        }else{
            type = "Times";
        }


        holder.txt_titleintrude.setText(app_name);
        // Produces the readable time, then " , ", then the count and the word; for count 2 the
        // text ends ", 2 Times".
        holder.txt_time.setText(String.format("%s , %d %s", DateAndTimeUtil.toStringReadableTime(calendar, context), count, type));
        holder.img_icon.setImageDrawable(d);

        Glide.with(context)
                .load(intrudeModelArrayList.get(position).getFilePath())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(holder.img_intrudeimage);

        // The listener is reset on every bind and reads holder.getAdapterPosition() when tapped.
        // It therefore opens the photo of whatever entry the row holds at tap time, not the
        // position captured at bind.
        holder.img_intrudeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new dialog is built for each tap, and nothing is kept between taps.
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.dialog_image);
                ImageView imageView = dialog.findViewById(R.id.img_intruder_full);
                Glide.with(context)
                        .load(intrudeModelArrayList.get(holder.getAdapterPosition()).getFilePath())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(imageView);
                dialog.setCancelable(true);
                dialog.show();

            }
        });

    }

    @Override
    public int getItemCount() {
        return intrudeModelArrayList.size();
    }

    /**
     * Holds the row views, found once when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView txt_titleintrude;
        TextView txt_time;
         ImageView img_icon;
        CircleImageView img_intrudeimage;
        TextView header_separator;


        public ViewHolder(View itemView) {
            super(itemView);
            header_separator=itemView.findViewById(R.id.header_separator);
            txt_titleintrude=itemView.findViewById(R.id.txt_titleintrude);
            txt_time=itemView.findViewById(R.id.txt_time);
            img_icon=itemView.findViewById(R.id.img_icon);
            img_intrudeimage=itemView.findViewById(R.id.img_intrudeimage);
        }
    }

}
