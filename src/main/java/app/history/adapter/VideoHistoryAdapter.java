/*
 * Feeds a RecyclerView from a list of Recording objects, inflating one video_history_item row per
 * entry and giving each row's holder the recording, its position, the list size and the type
 * string. The list is held by reference and replaced through updateItems, which redraws every row,
 * so a caller that edits the list must pass it through updateItems afterwards.
 */
package app.history.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.peltanor.callrecorder.forandroid.R;
import com.welsavel.privatevideo.downloaderx.holder.VideoHistoryItemHolderX;
import com.welsavel.privatevideo.downloaderx.models.Recording;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class VideoHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Recording> items;
    public String type;

    public VideoHistoryAdapter(String str, List list, int i) {
        // Bit value 2 in the flags int selects a new empty list in place of the given one, so
        // (type, null, 2) is accepted; with flags 0 the passed list is used and must not be null.
        List<Recording> arrayList = (i & 2) != 0 ? new ArrayList<>() : list;
        Intrinsics.checkNotNullParameter(str, "type");
        Intrinsics.checkNotNullParameter(arrayList, "itemList");
        this.items = new ArrayList();
        this.type = "";
        this.items = arrayList;
        this.type = str;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Every row has the same view type, so onCreateViewHolder never needs to branch on its
        // viewType argument.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates VideoHistoryItemHolderX
        // instances.
        VideoHistoryItemHolderX videoHistoryItemHolderX = (VideoHistoryItemHolderX) viewHolder;
        Intrinsics.checkNotNullParameter(videoHistoryItemHolderX, "holder");
        videoHistoryItemHolderX.bindData(this.items.get(i), i, this.items.size(), this.type);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video_history_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf…tory_item, parent, false)");
        return new VideoHistoryItemHolderX(inflate);
    }

    public final void updateItems(List<Recording> list) {
        Intrinsics.checkNotNullParameter(list, "itemList");
        this.items = list;
        // notifyDataSetChanged rebinds all rows at once rather than animating individual changes.
        notifyDataSetChanged();
    }
}
