/*
 * Builds a dialog with a question field and an answer field, and shows it only when a security
 * question id is stored. The constructor inflates the layout and wires the ok and cancel listeners
 * through DialogUtil. show reads key_question_id, looks up the question text by the index before
 * the first colon, and then displays the dialog.
 */
package com.elsalia.dualaccou.business.profile;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.util.DialogUtil;
import com.elsalia.dualaccou.client.local.LocalSettings;

import java.util.Arrays;
import java.util.List;

public class QuestionDialog {

	AlertDialog dialog;
	private Context context;

	final EditText answerInput;
	private final EditText questionText;

	public QuestionDialog(Context context) {
		this.context = context;
		final View view = LayoutInflater.from(context).inflate(R.layout.dialog_forget_question, null);
		
		String cancel = context.getResources().getString(R.string.question_dialog_cancel);
		String ok = context.getResources().getString(R.string.question_dialog_ok);

		String title = context.getResources().getString(R.string.question_dialog_title);
		questionText = (EditText) view.findViewById(R.id.question_and_answer_edit);
		answerInput = (EditText) view.findViewById(R.id.answer);
		dialog = DialogUtil
				.createCustomViewDialog(context, view, title, null, ok,
						new ForgetPasswordDialogOkListener(this, context),
						cancel, new DialogCancelListener(this));
		
	}

	public void show() {
		String questionId = LocalSettings.getInstance().getString("key_question_id");
		if (!TextUtils.isEmpty(questionId)) {
			// stored as "<question index>:..."
			String[] parts = questionId.split(":");
			if (dialog != null) {

				List<String> stringArray = Arrays.asList(context.getResources()
						.getStringArray(R.array.trace_folder_array));
				// parts[0] must be a number within the string array's range. For example, "2:..."
				// selects the third entry; any other value makes parseInt or get throw.
				questionText.setText(stringArray.get(Integer.parseInt(parts[0])));

			}
			// With no stored question id, nothing is shown.
			dialog.show();
		}
	}

}
