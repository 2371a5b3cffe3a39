package org.zakariya.stickyheaders;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Small replacement for the stickyheaders library's SectioningAdapter, which is not served: a
 * RecyclerView adapter over sections, each an optional header and its items. It maps sections and
 * items to adapter positions and back and keeps their view types apart. Footers are not drawn.
 */
public abstract class SectioningAdapter extends RecyclerView.Adapter<SectioningAdapter.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /** One entry per adapter position: {section, type, item index}. */
    private List<int[]> positions;

    public abstract int getNumberOfSections();

    public abstract int getNumberOfItemsInSection(int sectionIndex);

    public abstract boolean doesSectionHaveHeader(int sectionIndex);

    public abstract boolean doesSectionHaveFooter(int sectionIndex);

    public int getSectionItemUserType(int sectionIndex, int itemIndex) {
        return 0;
    }

    public abstract HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerUserType);

    public abstract ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemUserType);

    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerUserType) {
    }

    public void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemUserType) {
    }


    private List<int[]> positions() {
        if (positions == null) {
            positions = new ArrayList<>();
            // Each header takes one position and no ghost header follows it, so two sections with
            // a header each and 2 and 1 items give header 0, items 1 and 2, header 3 and item 4.
            // The library also places a ghost header after each header, so its positions differ
            // from these.
            for (int s = 0; s < getNumberOfSections(); s++) {
                if (doesSectionHaveHeader(s)) {
                    positions.add(new int[]{s, TYPE_HEADER, 0});
                }
                for (int i = 0; i < getNumberOfItemsInSection(s); i++) {
                    positions.add(new int[]{s, TYPE_ITEM, i});
                }
            }
        }
        return positions;
    }

    /** The adapter position of an item, or -1 when the section has no such item. */
    public int getAdapterPositionForSectionItem(int sectionIndex, int itemIndex) {
        List<int[]> all = positions();
        for (int p = 0; p < all.size(); p++) {
            int[] entry = all.get(p);
            if (entry[0] == sectionIndex && entry[1] == TYPE_ITEM && entry[2] == itemIndex) {
                return p;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return positions().size();
    }

    /** The view type holds the kind in its low byte and the user type above it. */
    @Override
    public int getItemViewType(int position) {
        int[] entry = positions().get(position);
        int userType = entry[1] == TYPE_ITEM ? getSectionItemUserType(entry[0], entry[2]) : 0;
        return (userType << 8) | entry[1];
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int userType = viewType >> 8;
        if ((viewType & 0xff) == TYPE_HEADER) {
            return onCreateHeaderViewHolder(parent, userType);
        }
        return onCreateItemViewHolder(parent, userType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int[] entry = positions().get(position);
        int userType = getItemViewType(position) >> 8;
        if (entry[1] == TYPE_HEADER) {
            onBindHeaderViewHolder((HeaderViewHolder) holder, entry[0], userType);
        } else {
            onBindItemViewHolder((ItemViewHolder) holder, entry[0], entry[2], userType);
        }
    }

    public void notifyAllSectionsDataSetChanged() {
        positions = null;
        notifyDataSetChanged();
    }

    public void notifySectionItemChanged(int sectionIndex, int itemIndex) {
        positions = null;
        int position = getAdapterPositionForSectionItem(sectionIndex, itemIndex);
        if (position < 0) {
            throw new IndexOutOfBoundsException("itemIndex " + itemIndex + " exceeds sectionIndex " + sectionIndex + " numberOfItems");
        }
        notifyItemChanged(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class HeaderViewHolder extends ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
