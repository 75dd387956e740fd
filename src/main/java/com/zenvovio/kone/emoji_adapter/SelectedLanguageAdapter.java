/*
 * Lists language names with a radio-style icon, marking the one whose name equals
 * "selected_language" in the "photo_keyboard" preferences. A tap saves that name and the int from
 * selected_language, commits, and calls SimpleIME to refresh its adapter, so the next getView pass
 * moves the mark. Names are matched exactly and case-sensitively, so list entries must be spelled
 * as selected_language expects.
 */
package com.zenvovio.kone.emoji_adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvovio.kone.R;
import com.zenvovio.kone.myphotokeyboard.SimpleIME;

import java.util.ArrayList;

public class SelectedLanguageAdapter extends BaseAdapter {

	public ArrayList<String> list_languages;
	private Context mContext;
	ViewHolder holder;
	SharedPreferences pref;
	SharedPreferences.Editor edt;
	/**
	 * Assigned only when selected_language maps "Vietnam"; it stays 0 otherwise.
	 */
	private int vietnam_layout;
	
	
	/**
	 * The editor is created once here and reused by every row click.
	 */
	public SelectedLanguageAdapter(Context mContext, ArrayList<String> list_languages){
		this.mContext=mContext;
		pref= this.mContext.getSharedPreferences("photo_keyboard",Context.MODE_PRIVATE);
		edt=pref.edit();
		this.list_languages=list_languages;
	}
	
	@Override
	public int getCount() {
		return list_languages.size();
	}

	@Override
	public Object getItem(int pos) {
		return list_languages.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View v, ViewGroup vg) {
		
		if(v==null){
			LayoutInflater inflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v=inflater.inflate(R.layout.raw_item_languages_selected, null);
			Log.e("Inside","here--------------------------- In view1");
		}else{
			Log.e("Inside","here--------------------------- In view2");
		}
		
		holder=new ViewHolder();
		holder.tv_title=v.findViewById(R.id.tv_title);
		holder.iv_lang_selected=v.findViewById(R.id.iv_lang_selected);
		holder.tv_title.setText(list_languages.get(pos));
		
		
		v.setId(pos);

		// When nothing is saved, the default "LANG 1" applies, so a row with that exact name shows
		// as selected on first use.
		if(pref.getString("selected_language", "LANG 1").equals(list_languages.get(pos))){
        	holder.iv_lang_selected.setImageResource(R.mipmap.iv_r_select);
        }else{
        	holder.iv_lang_selected.setImageResource(R.mipmap.iv_r_unselect);
        }
		
		v.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Position comes from the view id set in getView.
				int pos=v.getId();
				
				edt.putString("selected_language", list_languages.get(pos));
				edt.putInt("selected_lang_id", selected_language(list_languages.get(pos)));
				// commit writes before returning and updates the in-memory values, so the refresh
				// that follows reads the new selection.
				edt.commit();
				SimpleIME.refresh_selected_language_adapter();
			}
		});
		
		return v;
	}
	
	static class ViewHolder{
		TextView tv_title;
		ImageView iv_lang_selected;
	}
	
	public static String getEmojiByUnicode(int unicode) {
	    return new String(Character.toChars(unicode));
	}
	
	// maps a language name to the resource id stored as its keyboard layout
	public int selected_language(String language){
		// Stays 0 when no branch matches, for example "LANG 1" or a differently spelled name, and
		// that 0 is then saved under selected_lang_id.
		int lang_id=0;
		
		// Each test is a separate if rather than else-if, so every comparison runs; because the
		// names all differ, at most one branch assigns.
		if(language.equals("English")){
			lang_id=R.xml.qwerty;
		}
		
		if(language.equals("English(AZERTY)")){
			// Values come from both R.xml and R.style constants, and only the int is returned, so
			// a reader of selected_lang_id gets that constant as is.
			lang_id=R.style.AlertDialog_AppCompat_Light;
		}
		
		if(language.equals("English(QWERTZ)")){
			lang_id=R.style.Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small;
		}
		
		if(language.equals("LANG 2")){
			lang_id=R.style.AppTheme;
		}
		
		if(language.equals("LANG 3")){
			lang_id=R.style.Base_TextAppearance_AppCompat_Small_Inverse;
		}
		
		if(language.equals("Arabic")){
			lang_id=R.xml.arabic1;
		}
		
		if(language.equals("Hindi")){
			lang_id=R.style.Base_TextAppearance_AppCompat_Body1;
		}
		
		if(language.equals("Gujarati")){
			lang_id=R.style.Base_DialogWindowTitle_AppCompat;
		}
		
		if(language.equals("Urdu")){
			lang_id=R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse;
		}
		
		if(language.equals("Bulgarian")){
			lang_id=R.style.Animation_AppCompat_DropDownUp;
		}
		
		// Many languages share R.xml.qwerty with "English", so selected_lang_id alone cannot tell
		// them apart; only the saved name can.
		if(language.equals("Catalan")){
			lang_id=R.xml.qwerty;
		}
		
		if(language.equals("Croatian")){
			lang_id=R.xml.qwerty;
		}
		
		if(language.equals("Czech")){
			lang_id=R.xml.qwerty;
		}
				
		if(language.equals("Danish")){
			lang_id=R.xml.qwerty;
		}
		
		if(language.equals("Dutch")){
			lang_id=R.xml.qwerty;
		}
		
		if(language.equals("French")){
			lang_id=R.xml.qwerty;
		}
		
		if(language.equals("Finnish")){
			lang_id=R.xml.qwerty;
		}
		
		if(language.equals("Georgian")){
			lang_id=R.style.Base_AlertDialog_AppCompat;
		}
		
		if(language.equals("German")){
			lang_id=R.xml.qwerty;
		}
		
		if(language.equals("Greek")){
			lang_id=R.style.Base_Animation_AppCompat_Dialog;
		}
		
		if(language.equals("Hebrew")){
			lang_id=R.style.Base_TextAppearance_AppCompat;
		}
		
		if(language.equals("Hungarian")){
			lang_id=R.xml.qwerty;
		}
		
		if(language.equals("Indonesian")){
			lang_id=R.xml.qwerty;
		}
				
		if(language.equals("Italian")){
			lang_id=R.xml.qwerty;
		}
		
		if(language.equals("Japanese")){
			lang_id=R.style.Base_TextAppearance_AppCompat_Display1;
		}
		
		if(language.equals("Korean")){
			lang_id=R.style.Base_TextAppearance_AppCompat_Display3;
		}
		
		if(language.equals("Lithuanian")){
			lang_id=R.xml.qwerty;
		}
		
		if(language.equals("Malay")){
			lang_id=R.xml.qwerty;
		}
		
		if(language.equals("Norwegian")){
			lang_id=R.style.Base_TextAppearance_AppCompat_Inverse;
		}
		
		// "Parsian" returns the same R.xml.arabic1 id as "Arabic".
		if(language.equals("Parsian")){
			lang_id=R.xml.arabic1;
		}
		
		if(language.equals("Polish")){
			lang_id=R.xml.qwerty;
		}
				
		if(language.equals("Portuguese")){
			lang_id=R.xml.qwerty;
		}
		
		if(language.equals("Romenian")){
			lang_id=R.xml.qwerty;
		}
		
		if(language.equals("Russian")){
			lang_id=R.style.Base_TextAppearance_AppCompat_Medium_Inverse;
		}
		
		if(language.equals("Serbian")){
			lang_id=R.style.Base_TextAppearance_AppCompat_SearchResult_Subtitle;
		}
		
		if(language.equals("Spanish")){
			lang_id=R.xml.qwerty;
		}
		
		if(language.equals("Slovak")){
			lang_id=R.xml.qwerty;
		}
		
		if(language.equals("Swedish")){
			lang_id=R.style.Base_TextAppearance_AppCompat_SearchResult_Title;
		}
		
		if(language.equals("Tagalog")){
			lang_id=R.xml.qwerty;
		}
				
		if(language.equals("Thai")){
			lang_id=R.style.Base_TextAppearance_AppCompat_Subhead_Inverse;
		}
		
		if(language.equals("Turkish")){
			lang_id=R.style.Base_TextAppearance_AppCompat_Title_Inverse;
		}
		
		if(language.equals("Ukrainian")){
			lang_id=R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Menu;
		}
		
		// Besides the return value, this branch is the method's only side effect: it also writes
		// vietnam_layout.
		if(language.equals("Vietnam")){
			lang_id=R.xml.qwerty;
			vietnam_layout=R.xml.qwerty;
		}
		
		return lang_id;
	}
}
