/*
 * Shows a list of Details as clickable cards in a RecyclerView. onCreateViewHolder inflates
 * card_app through createAppViewHolder, and onBindViewHolder passes each position to bindAppCard,
 * which sets the title and either loads or clears the image. A click on a card's container goes
 * through its holder to the one listener set by setOnItemClickListener. The list given to the
 * constructor is kept by reference and read by getItemCount, so changes to it show only after the
 * adapter is notified.
 */
package com.evderex.barbi.moshahadat_aflam_barbie.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evderex.barbi.moshahadat_aflam_barbie.R;
import com.evderex.barbi.moshahadat_aflam_barbie.models.Details;
import com.evderex.barbi.moshahadat_aflam_barbie.utils.GlideApp;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class AppCardAdapter extends RecyclerView.Adapter {
    private List<Details> apps;
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener listener;
    /**
     * Overwritten on every bind, so it holds the last item bound, not any particular visible card.
     */
    private Details currentItem;

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private View rootView;
        private CardView containerView;
        private ImageView imageView;
        private TextView titleView;

        public AppViewHolder(View view, int viewType) {
            super(view);

            rootView = view;

            imageView = view.findViewById(R.id.ivApp);
            containerView = view.findViewById(R.id.containerApp);
            titleView = view.findViewById(R.id.tvTitle);

            containerView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the holder's current index in the data, so the listener
            // still gets the right index after items shift.
            listener.onItemClick(this.getAdapterPosition(), view);
        }
    }

    public AppCardAdapter(ArrayList<Details> apps, Context context) {
        this.apps = apps;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * attachToRoot is false because RecyclerView adds the view itself; parent is passed so
     * card_app's layout params are applied.
     */
    public AppViewHolder createAppViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.card_app, parent, false);
        AppViewHolder viewHolder = new AppViewHolder(view, viewType);

        return viewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void bindAppCard(AppViewHolder holder, final int position) {
        currentItem = apps.get(position);

        holder.titleView.setText(currentItem.getTitle());

        // A null or empty image string clears the view instead of loading, so a recycled holder
        // does not keep the previous item's picture.
        if (currentItem.getImage() != null && !currentItem.getImage().equals("")) {
            GlideApp.with(context)
                    .asBitmap()
                    .load(currentItem.getImage())
                    .error(R.drawable.no_image_thumbnail)
                    .optionalCenterCrop()
                    .into(holder.imageView);
        } else {
            Glide.with(context).clear(holder.imageView);
        }
    }

    @Override
    public int getItemCount() {
        return this.apps.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The same type for every position means one holder layout serves all rows.
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppViewHolder appViewHolder = (AppViewHolder) holder;
        bindAppCard(appViewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAppViewHolder(parent, viewType);
    }
}
