/*
 * Shows a list of message strings in a RecyclerView, one row per string, using the
 * notification_adapter layout. The adapter keeps the list the caller passed in and reads it by
 * position on each bind, so later changes to that list appear once the view is told to refresh.
 * Each ViewHolder loads the fonts from the app assets through the adapter's context and stores
 * them in the adapter's shared fields before styling its two text views.
 */
package com.quaritra.tvsepay.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaritra.tvsepay.R;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    /**
     * Every ViewHolder constructor sets these again, so they hold the fonts loaded for the most
     * recently created row.
     */
    Typeface OpenSans,OpenSansLight,OpenSansBold;
    private static final String TAG = "NotificationAdapter";

    private Context context;

    private ArrayList<String>messageList;

    public NotificationAdapter(Context context, ArrayList<String> messageList) {
        this.context=context;
        this.messageList=messageList;
    }


    @NonNull
    @Override
    public NotificationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_adapter,parent,false);
        return new NotificationAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationAdapter.ViewHolder holder, int position) {
        // Only the body text is set per row; the header view keeps whatever text its layout gives
        // it.
        String message= messageList.get(position);
        holder.tv_notify.setText(message);

    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView tv_notify_header;

        TextView tv_notify;
        public ViewHolder(View view) {
            super(view);
            OpenSans=Typeface.createFromAsset(context.getAssets(),"OpenSans-Regular.ttf");
            OpenSansLight=Typeface.createFromAsset(context.getAssets(),"OpenSans-Light.ttf");
            OpenSansBold=Typeface.createFromAsset(context.getAssets(),"open-sans-bold.ttf");
            tv_notify_header =view.findViewById(R.id.tv_notify_header);

            tv_notify =view.findViewById(R.id.tv_notify);
            tv_notify_header.setTypeface(OpenSansBold);
            tv_notify.setTypeface(OpenSans);
        }

    }



}
