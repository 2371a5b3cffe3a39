/*
 * Shows languages in a RecyclerView with one row per model. The checked row gets a check icon and
 * a purple name, and every other row gets the unchecked icon and black text. Each bind attaches a
 * new ItemClickListener, which reads and writes selectedItem and onItemSelected, so the adapter
 * and the listener share the selection state.
 */
package app.ui.language;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.peltanor.callrecorder.forandroid.R;

import app.ui.listeners.LanguageModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class LanguageAdapter extends RecyclerView.Adapter {
  public Context context;
  public ArrayList<LanguageModel> dataList;
  /**
   * Set during binding from whichever bound row is checked, and updated by ItemClickListener,
   * which unchecks it before checking the tapped row.
   */
  public LanguageModel selectedItem;

  /**
   * Optional; when null, taps still move the check mark but nothing is told which language was
   * chosen.
   */
  public Function1<? super String, Unit> onItemSelected;


  public final class LanguageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView checkView;
    public final TextView nameView;
    public final ConstraintLayout root;

    public LanguageViewHolder(View view) {
      super(view);
      this.nameView = view.findViewById(R.id.language);
      this.checkView = view.findViewById(R.id.languageCheck);
      this.root = view.findViewById(R.id.root);
    }
  }

  public LanguageAdapter(ArrayList<LanguageModel> arrayList, Context context) {
    this.dataList = arrayList;
    this.context = context;
  }

  @Override
  public int getItemCount() {
    return this.dataList.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder only creates LanguageViewHolder instances.
    LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;
    LanguageModel languageModel = this.dataList.get(position);
    languageViewHolder.nameView.setText(languageModel.lang);
    languageViewHolder.root.setOnClickListener(new ItemClickListener(this, languageModel));
    if (languageModel.isChecked) {
      selectedItem = languageModel;
      languageViewHolder.checkView.setImageDrawable(this.context.getDrawable(R.drawable.ic_language_check));
      languageViewHolder.nameView.setTextColor(Color.parseColor("#8b59eb"));
      // Returning skips the unchecked styling below. Each branch must set both icon and color, or
      // a recycled view keeps the previous row's look.
      return;
    }
    languageViewHolder.checkView.setImageDrawable(this.context.getDrawable(R.drawable.ic_language_uncheck));
    languageViewHolder.nameView.setTextColor(Color.BLACK);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.language_item, viewGroup, false);
    return new LanguageViewHolder(view);
  }
}
