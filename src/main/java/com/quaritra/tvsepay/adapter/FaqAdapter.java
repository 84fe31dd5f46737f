package com.quaritra.tvsepay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.fragment.FAQmodel;

import java.util.List;

/**
 * Accordion list: at most one answer is open at a time, tracked by expandedPosition.
 */
public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.Viewholder> {
    private List<FAQmodel> list;

    public FaqAdapter(List<FAQmodel> list) {
        this.list = list;
    }

    /**
     * -1 means no item is expanded. This equals RecyclerView.NO_POSITION, which the click handler
     * also uses.
     */
    private int expandedPosition = -1;
    int num = 1;

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.faqadapt, parent, false);
        return new FaqAdapter.Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FaqAdapter.Viewholder viewholder, int position) {
        FAQmodel qmodel = list.get(position);
        // Numbering starts at 1, so position 0 is shown as "1.  " followed by the question.
        viewholder.textQuestion.setText(position + 1 + ".  " + qmodel.getQuestion());
        viewholder.textAnswer.setText(qmodel.getAnswer());

        // The position captured here is the one from bind time. It stays valid because every click
        // triggers notifyDataSetChanged, which rebinds all rows.
        viewholder.quesll.setOnClickListener(view -> {
            // Toggle visibility of the answer (TextView)
            int newVisibility = (viewholder.textAnswer.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE;
            viewholder.textAnswer.setVisibility(newVisibility);

            // Update the expanded position based on the visibility state
            if (newVisibility == View.VISIBLE) {
                // Opening this row closes any other open answer. After the full rebind, only the
                // row at expandedPosition is shown as visible.
                expandedPosition = position; // Track the currently expanded item
            } else {
                expandedPosition = RecyclerView.NO_POSITION; // Reset when collapsed
            }

            // Notify the adapter about the change to refresh the UI
            notifyDataSetChanged();
        });

        // Set the visibility of the answer based on the current expanded position
        viewholder.textAnswer.setVisibility(position == expandedPosition ? View.VISIBLE : View.GONE);

        // Set the icon based on the expansion state of the FAQ item
        int drawableRes = (position == expandedPosition) ? R.drawable.arrowupfaq : R.drawable.arrowdownfaq;
        viewholder.iconRight.setImageResource(drawableRes);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        LinearLayout quesll;
        TextView textQuestion;
        TextView textAnswer;
        ImageView iconRight;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            textQuestion = itemView.findViewById(R.id.textQuestion);
            textAnswer = itemView.findViewById(R.id.textAnswer);
            iconRight = itemView.findViewById(R.id.iconRight);
            quesll = itemView.findViewById(R.id.quesll);
        }
    }
}
