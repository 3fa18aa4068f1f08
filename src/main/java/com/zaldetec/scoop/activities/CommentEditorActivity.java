/*
 * Lets the user write a new top-level comment, write a reply, or edit an existing comment, then
 * saves it through the DAO session and records a change event. onResume copies intent extras into
 * fields and fills the edit box. saveComment uses those fields to pick the update, reply or
 * new-comment branch. Both the done menu item and the save choice in the unsaved-changes dialog go
 * through saveComment. oldText is set once per activity instance and is the baseline that
 * onUpButtonClicked compares the box against.
 */
package com.zaldetec.scoop.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.IconTextView;
import android.widget.Toast;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.models.Comment;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.Scoop;
import com.zaldetec.scoop.models.ScoopFieldEntity;
import com.zaldetec.scoop.util.ChangeEventHelper;
import com.zaldetec.scoop.util.DataUtil;
import com.zaldetec.scoop.util.NameFinder;
import com.zaldetec.scoop.util.Preferences;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class CommentEditorActivity extends BaseActivity {
	private IconTextView attachButton;
    private EditText editBox;
    private DaoSession session;
    
    private String commentId;
    private String parentId;
    private String mediaFileId;
    private String scoopId;
	private String oldText;
	private Scoop scoop;
    private String scoopFieldId;
    private boolean isNewComment;
    private boolean hasResult;
    private String globalMediaFileId;

    /**
     * The DAO session is taken from the DBHelper singleton when the activity is constructed, so
     * every save in this instance uses that one session.
     */
    public CommentEditorActivity() {
        session = DBHelper.getInstance().getSession();
        isNewComment = false;
        hasResult = false;
    }

    /**
     * The id fields are cleared here, before onResume reads the extras, so a fresh instance starts
     * with no comment, parent or media file.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_editor);
		setDisplayHomeAsUp();
		commentId = null;
		parentId = null;
		mediaFileId = null;
		globalMediaFileId = null;
    }

	@Override
    public void onResume() {
        
        // Extras are re-read on every resume, and a field is only overwritten when its extra is
        // present, so an absent extra leaves the earlier value in place.
        Intent intent = getIntent();
        if(intent.hasExtra("has_result"))
        {
        	hasResult = true;
        }
        if(intent.getSerializableExtra("scoop_id") != null)
        {
        	scoopId = intent.getSerializableExtra("scoop_id").toString();
        }
        
        if(intent.getSerializableExtra("comment_id") != null)
        {
        	commentId = intent.getSerializableExtra("comment_id").toString();
        }
        
        if(intent.getSerializableExtra("parent_id") != null)
        {
        	parentId = intent.getSerializableExtra("parent_id").toString();
        }
        if(intent.getSerializableExtra("media_file_id") != null)
        {
        	mediaFileId = intent.getSerializableExtra("media_file_id").toString();
        }
        if(intent.getSerializableExtra("scoop_field_id") != null)
        {
        	scoopFieldId = intent.getSerializableExtra("scoop_field_id").toString();
        }
        // Any non-null new_comment value sets the flag, even a Boolean false, and nothing clears
        // it again.
        if(intent.getSerializableExtra("new_comment")!= null)
        {
        	isNewComment = true;
        }
        if(intent.getSerializableExtra("global_media_file_id") != null) {
        	globalMediaFileId = intent.getSerializableExtra("global_media_file_id").toString();
        }
              
        editBox = (EditText) findViewById( R.id.comment_edit_box );
        
		// oldText is the baseline for the unsaved-changes check in onUpButtonClicked. For a new
		// comment or reply it is whatever the box holds on the first resume.
		boolean firstResume = (oldText == null);
		if (firstResume)
		{
			oldText = editBox.getText().toString();
		}
        
        // The stored message is loaded only on the first resume and only for an edit, so text
        // typed before a later pause is not replaced.
        if(firstResume && commentId != null && !isNewComment)
        {
        	editBox.setText( NameFinder.getCommentMessage(commentId) );
        	// The baseline becomes the stored message, so opening a comment and leaving its text
        	// unchanged does not prompt about unsaved changes.
        	oldText = NameFinder.getCommentMessage(commentId);
        	
        	// Puts the cursor after the last character so typing continues the existing text.
        	editBox.setSelection(editBox.getText().length());
        }
       
        super.onResume();
    }
	public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.comment_editor_action_menu, menu);
        // The shared action menu includes a help item, and this screen hides it.
        MenuItem item = menu.findItem(R.id.help); item.setVisible(false);

        return true;
	}
	
	@Override
    protected void onUpButtonClicked() {
        // Compares the raw box text with oldText, so even a trailing space added or removed counts
        // as a change.
        if (!editBox.getText().toString().equals(oldText)) {
            showCustomDialog(new OnCreateDialogListener() {
                public void onCreateDialog(AlertDialog.Builder builder) {
                    builder.setTitle(R.string.save_changes)
                            .setMessage(R.string.you_have_unsaved_changes)
                            .setPositiveButton(R.string.discard, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Calls BaseActivity's up handling directly, skipping this
                                    // override so the dialog does not open again.
                                    CommentEditorActivity.super.onUpButtonClicked();
                                }
                            })
                            .setNegativeButton(R.string.save_string, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // On success saveComment finishes the activity. On an empty
                                    // message it shows a second dialog and the editor stays open.
                                    saveComment();
                                }
                            });
                }
            });
        } else {
            super.onUpButtonClicked();
        }
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
	        case R.id.done_comment:
	        	// saveComment always returns true, so the menu event is consumed even when an
	        	// empty message is rejected.
	        	return saveComment();
	        default:
	        	return super.onOptionsItemSelected(item);
		}
    }
	
    private boolean saveComment() {

        	// Only trailing whitespace is removed: "Hi there \n" becomes "Hi there", leading
        	// spaces stay, and "   " becomes "" and is rejected as empty.
        	String message = editBox.getText().toString().replaceFirst("\\s+$", "");
        	// media fields do not get the field id attached to a top-level comment
        	String sfId = null;
        	// sfId is used only by the top-level branch. It stays null when the field id is
        	// missing, when the field is not found, or when the field is a media field.
        	if(scoopFieldId != null)
        	{
        		ScoopFieldEntity sField = ScoopFieldEntity.scoopFieldById(scoopFieldId);
        		if(sField != null)
        		{
        			if(!sField.isMediaField())
        			{
        				sfId = scoopFieldId;
        			}
        		}
        	}

	    	if (message.isEmpty()) {
                showCustomDialog(new OnCreateDialogListener() {
                    public void onCreateDialog(AlertDialog.Builder builder) {
                        builder.setMessage(R.string.comment_cannot_empty)
                                .setPositiveButton(R.string.ok, null);
                    }
                });
	    	}
	    	else
	    	{
	    		// Edit branch. If no comment has that UUID, nothing is written, but the code below
	    		// still sets the result and finishes.
	    		if ((commentId!= null) && !isNewComment) {
	    			Comment comment =  Comment.commentByUUId(commentId);
	    			if (comment != null) {
	    				String updatedAt = DataUtil.iso8601StringFromDate(new Date());
	    				comment.setMessage(message);
                        comment.setUpdatedAt(updatedAt);
                        comment.setUpdatedByUserId(Preferences.getCurrentUserId());
	    				session.getCommentDao().update(comment);
	    				
	    				// The qualifiers name the three columns changed above and are passed to
	    				// the UPDATE change event.
	    				HashSet<String> qualifiers = new HashSet<>();
                        qualifiers.add("message");
                        qualifiers.add("updatedAt");
                        qualifiers.add("updatedByUserId");
	                    ChangeEventHelper.createAndSaveChangeEvent(comment, ChangeEventHelper.ChangeType.UPDATE, null, qualifiers, comment.getScoopId());
	    				
	    				Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment_updated), Toast.LENGTH_SHORT);
	                    toast.show();
	    			}
	    		}
	    		else
	    		{
	    			// Reply branch. The reply copies its scoop, scoop field, media file and global
	    			// media file from the parent, not from the intent extras. If the parent is
	    			// missing, nothing is saved but the activity still finishes.
	    			if(parentId != null)
	    			{
	    				Comment parent =  Comment.commentByUUId(parentId);
		    			if(parent != null)
		    			{
		    				// Every reply points at the thread's root. A reply to top-level
		    				// comment A gets A, and a reply to B, whose top parent is A, also gets
		    				// A.
		    				String topParentId = parent.getUuid();
		    				if(parent.getTopParentId() != null)
		    				{
		    					topParentId = parent.getTopParentId();
		    				}
		    				Comment newSubComment = new Comment(
			                        null, 
			                        DataUtil.createUUIDString(),
			                        parent.getScoopId(), 
			                        parent.getScoopFieldId(), 
			                        parent.getMediaFileId(), 
			                        parentId, 
			                        topParentId, // top parent id
			                        false,
			                        Preferences.getCurrentUserId(), // created by user id
			                        Preferences.getCurrentUserId(), // updated by user id
			                        message, // message
			                        null,
			                        null,
			                        DataUtil.iso8601StringFromDate(new Date()), // created at
			                        DataUtil.iso8601StringFromDate(new Date()), // updated at
			                        Preferences.getCompanyId(), // company id
			                        0,
			                        null,
			                        null,
			                        false,
			                        null,
			                        parent.getGlobalMediaFileId());
		    				
		    				session.getCommentDao().insert(newSubComment);	    			
		    				ChangeEventHelper.createAndSaveChangeEvent(newSubComment, ChangeEventHelper.ChangeType.INSERT, null, null, newSubComment.getScoopId());
		    				
		    				// The parent is written only when its hasReplies flag changes from
		    				// false to true.
		    				if(!parent.getHasReplies())
		    				{
		    					parent.setHasReplies(true);
		    					session.getCommentDao().update(parent);
		    				}
		    				
		    				Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.reply_created), Toast.LENGTH_SHORT);
		                    toast.show();
		    			}
	    			}
	    			else
	    			{
	    				// A top-level comment uses the intent's scoopId, mediaFileId and
	    				// globalMediaFileId, and the filtered sfId, with no parent or top parent.
	    				Comment newComment = new Comment(
		                        null, 
		                        DataUtil.createUUIDString(),
		                        scoopId, 
		                        sfId, 
		                        mediaFileId, 
		                        null, 
		                        null, 
		                        false,
		                        Preferences.getCurrentUserId(), // created by user id
		                        Preferences.getCurrentUserId(), // updated by user id
		                        message, // message
		                        null,
		                        null,
		                        DataUtil.iso8601StringFromDate(new Date()), // created at
		                        DataUtil.iso8601StringFromDate(new Date()), // updated at
		                        Preferences.getCompanyId(), // company id
		                        0,
		                        null,
		                        null,
		                        false,
		                        null,
		                        globalMediaFileId
                        );
	    				
	    				session.getCommentDao().insert(newComment);
	    				ChangeEventHelper.createAndSaveChangeEvent(newComment, ChangeEventHelper.ChangeType.INSERT, null, null, newComment.getScoopId());
	    				
	    				Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment_created), Toast.LENGTH_SHORT);
	                    toast.show();
	    			}
	    			
	    		}
	            
	            // RESULT_OK is set only when the caller passed has_result. Otherwise the activity
	            // finishes with the default result.
	            if(hasResult)
	            {
	            	setResult(RESULT_OK);
	            }
	            finish();
	    	}

    	
    	return true;
    }
}
