// Stand-in for the maker's commons library: scene2d dialog factory.
package com.caltalix.commons.gdx.scene2d;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class Actors {

	public interface DialogListener {
		void optionSelected(int option);
	}

	public static Actor threeOptionsDialog(String[] texts, final DialogListener listener, String title, String option0, String option1, String option2, Skin skin) {
		Dialog dialog = new Dialog(title, skin) {
			@Override
			protected void result(Object object) {
				listener.optionSelected((Integer) object);
			}
		};
		for (String text : texts)
			dialog.text(text).getContentTable().row();
		dialog.button(option0, 0).button(option1, 1).button(option2, 2).pack();
		return dialog;
	}
}
