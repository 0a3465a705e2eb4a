/*
 * Displays a comment thread in a RecyclerView: the parent comment is read live from the owning
 * CommentReplyFragment's comment field, and the replies come from a list shared with that
 * fragment. getItemViewType picks the header or reply layout, onCreateViewHolder inflates it, and
 * onBindViewHolder fills the row and attaches click listeners. Those listeners open profile or
 * page screens, like-list dialogs and nested reply screens, or call back into the fragment for
 * likes, edits and long-press menus. Header likes change the fragment's comment count locally and
 * report it through likeComment; reply likes are passed on to likeReply with the list index.
 */
package com.garbeza.upca.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AutoLinkTextView.AutoLinkMode;
import com.garbeza.upca.AutoLinkTextView.AutoLinkTextView;
import com.garbeza.upca.DialogActivity.CommentReplyLikedialogFullscreen;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.CommentReplyActivity;
import com.garbeza.upca.activity.NewProfileActivityKotlin;
import com.garbeza.upca.activity.PagesPitstopActivity;
import com.garbeza.upca.feed.model.FeedResponse.CommentPage;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.session.UserSession;
import com.garbeza.upca.utils.FontUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Shows one comment as a header row followed by its replies. Row 0 is always the header, bound
 * from the fragment's comment, and row n (n ≥ 1) is bound from listdata index n - 1.
 */
public class CommentReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Stored as the list reference passed in, not a copy, so changes made to that list through the
     * reference show on the next bind. An entry whose viewtype is 2 is drawn as a loading row
     * instead of a reply.
     */
    private ArrayList<CommentPage.CommentItem> listdata;
    Context context;
    /**
     * Serves as the parent comment source (its comment field is read on every header bind and
     * click), the handler for reply actions, and the fragment manager used to show like dialogs.
     */
    private CommentReplyFragment classcontext;
    /**
     * Returned by getItemViewType and matched in onCreateViewHolder; any other value makes
     * onCreateViewHolder throw.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Package-private, so the adapter is built from within this package. A null replies list would
     * make getItemCount throw NullPointerException.
     */
    CommentReplyAdapter(Context context, ArrayList<CommentPage.CommentItem> replies, CommentReplyFragment commentReplyFragment) {
        this.listdata = replies;
        this.context = context;
        this.classcontext = commentReplyFragment;
    }

    // The parent comment is shown as a header above the replies, so reply positions are offset by one.
    @Override
    public int getItemCount() {
        // For example, 3 replies give 4 rows; an empty list still gives 1 row, so the parent
        // comment is always shown.
        return listdata.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is a reply row.
        if (isHeaderPosition(position)) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The branch is chosen by holder class, which follows from getItemViewType, so only
        // position 0 reaches the header code.
        if (holder instanceof HeaderViewHolder) {
            final HeaderViewHolder myHolder = (HeaderViewHolder) holder;


            // Link modes and colors are applied on each bind; hashtags, phone numbers and emails
            // are bold, while URLs are only colored.
            myHolder.userComment.addAutoLinkMode(AutoLinkMode.MODE_HASHTAG,
                    AutoLinkMode.MODE_PHONE, AutoLinkMode.MODE_EMAIL, AutoLinkMode.MODE_URL);

            myHolder.userComment.setBoldAutoLinkModes(AutoLinkMode.MODE_HASHTAG,
                    AutoLinkMode.MODE_PHONE,
                    AutoLinkMode.MODE_EMAIL);

            myHolder.userComment.setUrlModeColor(ContextCompat.getColor(context, R.color.garbeza_marine_opacity_50));
            myHolder.userComment.setEmailModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
            myHolder.userComment.setHashtagModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
            myHolder.userComment.setPhoneModeColor(ContextCompat.getColor(context, R.color.dark_Gray));

            // The header supports two shapes of comment: when a nested user object is present,
            // name and image come from it; otherwise they come from the comment's own name and
            // avatar fields.
            if (classcontext.comment.getUser() != null) {

                // A page comment is one whose isPageComment equals 1; a null value counts as a
                // user comment. In this case the page's image and name replace the author's.
                if (classcontext.comment.getIsPageComment() != null && classcontext.comment.getIsPageComment() == 1) {
                    ImageLoader.loadImage(context, myHolder.userImage, classcontext.comment.getPageData().getImage());
                    myHolder.userName.setText(classcontext.comment.getPageData().getName());
                } else {
                    // The image is loaded only for a valid URL; otherwise the recycled view keeps
                    // whatever image it showed before.
                    if (android.webkit.URLUtil.isValidUrl(classcontext.comment.getUser().getImage())) {
                        ImageLoader.loadImage(context, myHolder.userImage, classcontext.comment.getUser().getImage());
                    }
                    myHolder.userName.setText(classcontext.comment.getUser().getName());
                }
                FontUtils.setTimeStamp(myHolder.postTime, classcontext.comment.getCreatedAt().toString(), context);

                // Comments of 140 characters or more go through setLongText, and shorter ones
                // through setText plus setFeedText. For example, 139 characters take the short
                // path and 140 take the long one. A null comment also takes the short path.
                if (classcontext.comment.getComment() != null && classcontext.comment.getComment().length() >= 140) {
                    FontUtils.setLongText(context, classcontext.comment.getComment(), myHolder.userComment);
                } else {
                    myHolder.userComment.setText(classcontext.comment.getComment());
                    FontUtils.setFeedText(context, classcontext.comment.getComment(), myHolder.userComment);
                }

            } else {
                if (classcontext.comment.getIsPageComment() != null && classcontext.comment.getIsPageComment() == 1) {

                    ImageLoader.loadImage(context, myHolder.userImage, classcontext.comment.getPageData().getImage());
                    myHolder.userName.setText(classcontext.comment.getPageData().getName());

                } else {
                    if (android.webkit.URLUtil.isValidUrl(classcontext.comment.getAvatar())) {
                        ImageLoader.loadImage(context, myHolder.userImage, classcontext.comment.getAvatar());
                    }
                    if (classcontext.comment.getName() != null) {
                        myHolder.userName.setText(classcontext.comment.getName());
                    }
                }
                // Without a nested user object the text is set plainly, without the long-text or
                // feed formatting used in the other branch.
                myHolder.userComment.setText(classcontext.comment.getComment());
                if (classcontext.comment.getCreatedAt() != null) {
                    FontUtils.setTimeStamp(myHolder.postTime, classcontext.comment.getCreatedAt(), context);
                }
            }


            // Liked state is stored in the button's text color, not its text, which is always
            // "Like": theme_primary_dark means liked and dark_Gray_opacity_70 means not liked. The
            // click handler below reads this color back to decide which way to toggle.
            if (classcontext.comment.getIsLiked() != null && classcontext.comment.getIsLiked().equalsIgnoreCase("1")) {
                myHolder.likeButton.setText("Like");
                myHolder.likeButton.setTextColor(ContextCompat.getColor(context, R.color.theme_primary_dark));
                myHolder.likeLayout.setVisibility(View.VISIBLE);
            } else {
                myHolder.likeButton.setText("Like");
                myHolder.likeButton.setTextColor(ContextCompat.getColor(context, R.color.dark_Gray_opacity_70));
            }
            // This runs after the like check and decides the final visibility of the count. For
            // example, a liked comment with count 0 still ends with the count hidden.
            if (classcontext.comment.getCount() != null && classcontext.comment.getCount() >= 1) {
                myHolder.likeLayout.setVisibility(View.VISIBLE);
                myHolder.likeCount.setText("" + classcontext.comment.getCount());
            } else {
                myHolder.likeLayout.setVisibility(View.GONE);
            }
            // Ignored when the comment has no id. The UI and the local count change right away,
            // next to the likeComment call, without waiting for any response from it.
            myHolder.likeButton.setOnClickListener(v -> {
                if (classcontext.comment.getId() != null) {
                    if (myHolder.likeButton.getCurrentTextColor() == ContextCompat.getColor(context, R.color.dark_Gray_opacity_70)) {
                        myHolder.likeButton.setText("Like");
                        myHolder.likeButton.setTextColor(ContextCompat.getColor(context, R.color.theme_primary_dark));
                        myHolder.likeLayout.setVisibility(View.VISIBLE);
                        classcontext.likeComment(classcontext.comment.getId(), "1");
                        // A null count is treated as 0, so the first like sets it to 1.
                        classcontext.comment.setCount((classcontext.comment.getCount() == null ? 0 : classcontext.comment.getCount()) + 1);
                        myHolder.likeCount.setText("" + classcontext.comment.getCount());
                    } else {
                        myHolder.likeButton.setText("Like");
                        myHolder.likeButton.setTextColor(ContextCompat.getColor(context, R.color.dark_Gray_opacity_70));
                        classcontext.likeComment(classcontext.comment.getId(), "0");
                        classcontext.comment.setCount(classcontext.comment.getCount() - 1);
                        classcontext.comment.setCount(classcontext.comment.getCount());
                        // Once unliking drops the count below 1 (for example 1 to 0), the count
                        // row is hidden.
                        if (classcontext.comment.getCount() != null && classcontext.comment.getCount() >= 1) {
                            myHolder.likeLayout.setVisibility(View.VISIBLE);
                            myHolder.likeCount.setText("" + classcontext.comment.getCount());
                        } else {
                            myHolder.likeLayout.setVisibility(View.GONE);
                        }
                    }


                }
            });
            // Tapping the count opens a full-screen list of likers for the comment id. The dialog
            // is shown only when the fragment has a fragment manager; otherwise the tap does
            // nothing.
            myHolder.likeLayout.setOnClickListener((View v) -> {
                DialogFragment commentReplyLikedialogFullscreen = CommentReplyLikedialogFullscreen.newInstance("" + classcontext.comment.getId());
                FragmentTransaction transaction = null;
                if (classcontext.getFragmentManager() != null) {
                    transaction = classcontext.getFragmentManager().beginTransaction();
                }
                if (transaction != null)

                    commentReplyLikedialogFullscreen.show(transaction, "COMMENT_REPLY_LIKE");
            });


            // Routes to a page screen for page comments (only when the page id is non-null and not
            // 0) or to the author's profile when a user id exists. Any exception from
            // startActivity is swallowed, so a failed launch just does nothing.
            myHolder.userName.setOnClickListener(v -> {


                if ((classcontext.comment.getIsPageComment() != null && classcontext.comment.getIsPageComment() == 1)) {

                    if (classcontext.comment.getPageData().getId() != null && classcontext.comment.getPageData().getId() != 0) {
                        try {
                            context.startActivity(new Intent(context, PagesPitstopActivity.class)
                                    .putExtra("pageId", classcontext.comment.getPageData().getId()));
                        } catch (Exception e) {
                        }
                    }
                } else {
                    if (classcontext.comment.getUserId() != null) {
                        try {

                            context.startActivity(new Intent(context, NewProfileActivityKotlin.class)
                                    .putExtra("USERID", classcontext.comment.getUserId()));
                        } catch (Exception e) {
                        }
                    }
                }


            });

            // Same routing as the name tap, so the avatar and the name lead to the same screen.
            myHolder.userImage.setOnClickListener(v -> {


                if ((classcontext.comment.getIsPageComment() != null && classcontext.comment.getIsPageComment() == 1)) {

                    if (classcontext.comment.getPageData().getId() != null && classcontext.comment.getPageData().getId() != 0) {
                        try {
                            context.startActivity(new Intent(context, PagesPitstopActivity.class)
                                    .putExtra("pageId", classcontext.comment.getPageData().getId()));
                        } catch (Exception e) {
                        }
                    }
                } else {
                    if (classcontext.comment.getUserId() != null) {
                        try {

                            context.startActivity(new Intent(context, NewProfileActivityKotlin.class)
                                    .putExtra("USERID", classcontext.comment.getUserId()));
                        } catch (Exception e) {
                        }
                    }
                }


            });


        } else {
            final CommentViewHolder replyHolder = (CommentViewHolder) holder;
            // Reply rows read item position - 1. Viewtype 2 marks a loading placeholder: the
            // content root is hidden and the spinner layout shown. The text and listener steps
            // after this block still run for placeholder rows.
            if (listdata.get(position - 1).getViewtype() == 2) {
                replyHolder.rootLayout.setVisibility(View.GONE);
                replyHolder.loadingLayout.setVisibility(View.VISIBLE);
            } else {

                replyHolder.rootLayout.setVisibility(View.VISIBLE);
                replyHolder.loadingLayout.setVisibility(View.GONE);
                // Overwrites each reply's page data with the parent comment's, so the page
                // branches below use the parent page's image and name.
                if (classcontext.comment.getPageData() != null) {

                    listdata.get(position - 1).setPageData(classcontext.comment.getPageData());
                }

                // Sets the initial like color and count visibility the same way as the header. The
                // pending and non-pending branches below then set the like color again.
                if (listdata.get(position - 1).getIsLiked() != null && listdata.get(position - 1).getIsLiked().equalsIgnoreCase("1")) {
                    replyHolder.likeButton.setText("Like");
                    replyHolder.likeLayout.setVisibility(View.VISIBLE);
                    replyHolder.likeButton.setTextColor(ContextCompat.getColor(context, R.color.theme_primary_dark));
                } else {
                    replyHolder.likeButton.setTextColor(ContextCompat.getColor(context, R.color.dark_Gray_opacity_70));
                    replyHolder.likeButton.setText("Like");
                }
                if (listdata.get(position - 1).getCount() != null && listdata.get(position - 1).getCount() >= 1) {
                    replyHolder.likeLayout.setVisibility(View.VISIBLE);
                    replyHolder.likeCount.setText("" + listdata.get(position - 1).getCount());
                } else {
                    replyHolder.likeLayout.setVisibility(View.GONE);
                }

                // Only the author of a reply may edit it.
                if (listdata.get(position - 1).getUserId().toString().equalsIgnoreCase("" + UserSession.getUserId(context))) {
                    replyHolder.editButton.setVisibility(View.VISIBLE);
                } else {
                    replyHolder.editButton.setVisibility(View.GONE);
                }
                // A pending reply uses the item's own avatar and name fields instead of a nested
                // user object. It shows "Just Now" instead of a timestamp and draws every text in
                // the faded dark_Gray_opacity_15, including the like button.
                if (listdata.get(position - 1).getIsPending() == 1) {


                    if (listdata.get(position - 1).getIsPageComment() != null && listdata.get(position - 1).getIsPageComment() == 1) {
                        if (listdata.get(position - 1).getPageData().getImage() != null) {
                            ImageLoader.loadImage(context, replyHolder.userImage, listdata.get(position - 1).getPageData().getImage());
                        }

                        if (listdata.get(position - 1).getPageData().getName() != null) {
                            replyHolder.userName.setText(listdata.get(position - 1).getPageData().getName());
                        }
                    } else {

                        if (listdata.get(position - 1).getAvatar() != null) {
                            ImageLoader.loadImage(context, replyHolder.userImage, listdata.get(position - 1).getAvatar());
                        }

                        if (listdata.get(position - 1).getName() != null) {
                            replyHolder.userName.setText(listdata.get(position - 1).getName());
                        }
                    }


                    replyHolder.postTime.setText("Just Now");
                    replyHolder.userName.setTextColor(ContextCompat.getColor(context, R.color.dark_Gray_opacity_15));
                    replyHolder.userComment.setTextColor(ContextCompat.getColor(context, R.color.dark_Gray_opacity_15));
                    replyHolder.likeButton.setTextColor(ContextCompat.getColor(context, R.color.dark_Gray_opacity_15));
                    replyHolder.editButton.setTextColor(ContextCompat.getColor(context, R.color.dark_Gray_opacity_15));
                    replyHolder.postTime.setTextColor(ContextCompat.getColor(context, R.color.dark_Gray_opacity_15));

                } else {
                    // A settled user reply takes its image and name from the nested user object,
                    // which is read here without a null check.
                    if (listdata.get(position - 1).getIsPageComment() != null && listdata.get(position - 1).getIsPageComment() == 1) {
                        if (listdata.get(position - 1).getPageData().getImage() != null) {
                            ImageLoader.loadImage(context, replyHolder.userImage, listdata.get(position - 1).getPageData().getImage());
                        }

                        if (listdata.get(position - 1).getPageData().getName() != null) {
                            replyHolder.userName.setText(listdata.get(position - 1).getPageData().getName());
                        }
                    } else {

                        if (listdata.get(position - 1).getUser().getImage() != null) {
                            ImageLoader.loadImage(context, replyHolder.userImage, listdata.get(position - 1).getUser().getImage());
                        }

                        if (listdata.get(position - 1).getUser().getName() != null) {
                            replyHolder.userName.setText(listdata.get(position - 1).getUser().getName());
                        }
                    }


                    FontUtils.setTimeStamp(replyHolder.postTime, listdata.get(position - 1).getCreatedAt().toString(), context);
                    // Colors are set again explicitly because holders are recycled: a view that
                    // last showed a pending reply would otherwise keep its faded colors.
                    replyHolder.userName.setTextColor(ContextCompat.getColor(context, R.color.dark_Gray));
                    replyHolder.userComment.setTextColor(ContextCompat.getColor(context, R.color.dark_Gray));
                    replyHolder.editButton.setTextColor(ContextCompat.getColor(context, R.color.dark_Gray_opacity_70));
                    replyHolder.postTime.setTextColor(ContextCompat.getColor(context, R.color.dark_Gray_opacity_70));
                    // Restores the liked or unliked button color, since a recycled holder may
                    // carry the faded pending color.
                    if (listdata.get(position - 1).getIsLiked() != null && listdata.get(position - 1).getIsLiked().equalsIgnoreCase("1")) {
                        replyHolder.likeButton.setText("Like");
                        replyHolder.likeButton.setTextColor(ContextCompat.getColor(context, R.color.theme_primary_dark));
                    } else {
                        replyHolder.likeButton.setText("Like");
                        replyHolder.likeButton.setTextColor(ContextCompat.getColor(context, R.color.dark_Gray_opacity_70));
                    }
                }


            }

            // Link setup and text are applied only for a non-empty comment. For a null or empty
            // comment, setText is not called, so the TextView keeps whatever text it showed
            // before.
            if (listdata.get(position - 1).getComment() != null && !listdata.get(position - 1).getComment().isEmpty()) {
                replyHolder.userComment.addAutoLinkMode(AutoLinkMode.MODE_HASHTAG,
                        AutoLinkMode.MODE_PHONE, AutoLinkMode.MODE_EMAIL, AutoLinkMode.MODE_URL);

                replyHolder.userComment.setBoldAutoLinkModes(AutoLinkMode.MODE_HASHTAG,
                        AutoLinkMode.MODE_PHONE,
                        AutoLinkMode.MODE_EMAIL);

                replyHolder.userComment.setUrlModeColor(ContextCompat.getColor(context, R.color.garbeza_marine_opacity_50));
                replyHolder.userComment.setEmailModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
                replyHolder.userComment.setHashtagModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
                replyHolder.userComment.setPhoneModeColor(ContextCompat.getColor(context, R.color.dark_Gray));

                // Same 140-character threshold as the header: 140 or more uses setLongText.
                if (listdata.get(position - 1).getComment() != null && listdata.get(position - 1).getComment().length() >= 140) {
                    FontUtils.setLongText(context, listdata.get(position - 1).getComment(), replyHolder.userComment);
                } else {
                    replyHolder.userComment.setText(listdata.get(position - 1).getComment());
                    FontUtils.setFeedText(context, listdata.get(position - 1).getComment(), replyHolder.userComment);
                }
            }


            // A reply with nested replies shows a count label; for example, 3 gives "View replies
            // ( 3 )". Zero or null hides the label.
            if (listdata.get(position - 1).getReplyCount() != null && listdata.get(position - 1).getReplyCount() > 0) {
                replyHolder.viewReplyLayout.setVisibility(View.VISIBLE);
                replyHolder.viewReplyText.setText("View replies ( " + listdata.get(position - 1).getReplyCount() + " )");
            } else {
                replyHolder.viewReplyLayout.setVisibility(View.GONE);
            }
            // Both the label and the reply button open another reply screen with this reply as the
            // "data" extra, so CommentItem must be Parcelable or Serializable for putExtra to
            // accept it. Each lambda keeps the position from bind time and looks the item up again
            // when clicked.
            replyHolder.viewReplyLayout.setOnClickListener(v -> context.startActivity(new Intent(context, CommentReplyActivity.class)
                    .putExtra("data", listdata.get(position - 1))));
            replyHolder.replyButton.setOnClickListener(v -> context.startActivity(new Intent(context, CommentReplyActivity.class)
                    .putExtra("data", listdata.get(position - 1))));

            // Same page-or-profile routing as the header, but using this reply's page data and
            // user id.
            replyHolder.userName.setOnClickListener(v -> {


                if ((listdata.get(position - 1).getIsPageComment() != null && listdata.get(position - 1).getIsPageComment() == 1)) {

                    if (listdata.get(position - 1).getPageData().getId() != null && listdata.get(position - 1).getPageData().getId() != 0) {
                        try {
                            context.startActivity(new Intent(context, PagesPitstopActivity.class)
                                    .putExtra("pageId", listdata.get(position - 1).getPageData().getId()));
                        } catch (Exception e) {
                        }
                    }
                } else {
                    if (listdata.get(position - 1).getUserId() != null) {
                        try {

                            context.startActivity(new Intent(context, NewProfileActivityKotlin.class)
                                    .putExtra("USERID", listdata.get(position - 1).getUserId()));
                        } catch (Exception e) {
                        }
                    }
                }


            });

            // Avatar tap follows the same routing as the reply's name tap.
            replyHolder.userImage.setOnClickListener(v -> {


                if ((listdata.get(position - 1).getIsPageComment() != null && listdata.get(position - 1).getIsPageComment() == 1)) {

                    if (listdata.get(position - 1).getPageData().getId() != null && listdata.get(position - 1).getPageData().getId() != 0) {
                        try {
                            context.startActivity(new Intent(context, PagesPitstopActivity.class)
                                    .putExtra("pageId", listdata.get(position - 1).getPageData().getId()));
                        } catch (Exception e) {
                        }
                    }
                } else {
                    if (listdata.get(position - 1).getUserId() != null) {
                        try {

                            context.startActivity(new Intent(context, NewProfileActivityKotlin.class)
                                    .putExtra("USERID", listdata.get(position - 1).getUserId()));
                        } catch (Exception e) {
                        }
                    }
                }

            });


            // A long press offers owner options when the reply's user id matches the session user
            // id as strings, and general options otherwise. Both get the text, the reply id and
            // the list index (position - 1). Returning false leaves the event unconsumed.
            replyHolder.itemView.setOnLongClickListener(v -> {

                if ((listdata.get(position - 1).getUserId()).toString().equalsIgnoreCase(UserSession.getUserId(context).toString())) {
                    classcontext.showOwnReplyOptions(listdata.get(position - 1).getComment(), listdata.get(position - 1).getId(), position - 1);
                } else {
                    classcontext.showReplyOptions(listdata.get(position - 1).getComment(), listdata.get(position - 1).getId(), position - 1);
                }
                return false;
            });
            // The comment text gets the same long-press handling as the whole row, so pressing on
            // the text also brings up the options.
            replyHolder.userComment.setOnLongClickListener(v -> {

                if ((listdata.get(position - 1).getUserId()).toString().equalsIgnoreCase(UserSession.getUserId(context).toString())) {
                    classcontext.showOwnReplyOptions(listdata.get(position - 1).getComment(), listdata.get(position - 1).getId(), position - 1);
                } else {
                    classcontext.showReplyOptions(listdata.get(position - 1).getComment(), listdata.get(position - 1).getId(), position - 1);
                }
                return false;
            });


            // Gated on the parent comment's id, not the reply's. Unlike the header, the toggle and
            // count update are left entirely to likeReply, which receives the list index so it can
            // update that item.
            replyHolder.likeButton.setOnClickListener(v -> {
                if (classcontext.comment.getId() != null) {

                    classcontext.likeReply(listdata.get(position - 1).getId(), position - 1);

                }
            });


            // The edit button is visible only for the reply's author, set during bind; the edit
            // itself is done by the fragment.
            replyHolder.editButton.setOnClickListener(v -> classcontext.editReply(listdata.get(position - 1).getComment(), listdata.get(position - 1).getId(), position - 1));



            // Opens the same like-list dialog as the header, but keyed by this reply's id.
            replyHolder.likeLayout.setOnClickListener((View v) -> {
                DialogFragment commentReplyLikedialogFullscreen = CommentReplyLikedialogFullscreen.newInstance("" + listdata.get(position - 1).getId());
                FragmentTransaction transaction = null;
                if (classcontext.getFragmentManager() != null) {
                    transaction = classcontext.getFragmentManager().beginTransaction();
                }
                if (transaction != null)

                    commentReplyLikedialogFullscreen.show(transaction, "COMMENT_REPLY_LIKE");
            });

        }
    }

    /**
     * Here we inflate the corresponding
     * layout of the viewType.
     */

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // The view type comes from getItemViewType: TYPE_ITEM inflates the reply layout and
        // TYPE_HEADER the header layout.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_ITEM) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View itemView = layoutInflater.inflate(R.layout.commentreply_layout, parent, false);
            viewHolder = new CommentViewHolder(itemView);
        } else if (viewType == TYPE_HEADER) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View itemView = layoutInflater.inflate(R.layout.herader_layout, parent, false);
            viewHolder = new HeaderViewHolder(itemView);

        } else {
            // Reached only if getItemViewType returns a value other than the two constants.
            throw new RuntimeException("");
        }

        return viewHolder;
    }

    /**
     * Return whether the position is a header position.
     */
    private boolean isHeaderPosition(int position) {
        // The header is fixed at position 0, which is why reply rows use position - 1.
        return position == 0;
    }

    /**
     * Each view of a reply row is looked up once when the row is inflated, so binding only reads
     * these fields.
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        CircleImageView userImage;
        TextView userName;
        TextView postTime;
        LinearLayout loadingLayout;
        LinearLayout rootLayout;
        ImageView likeIcon;
        TextView likeCount;
        TextView replyButton;
        RelativeLayout viewReplyLayout;
        TextView viewReplyText;
        TextView likeButton;
        TextView editButton;
        LinearLayout likeLayout;
        AutoLinkTextView userComment;


        public CommentViewHolder(View view) {
            super(view);
            userImage = (CircleImageView) view.findViewById(R.id.userImage);
            userName = (TextView) view.findViewById(R.id.username);
            postTime = (TextView) view.findViewById(R.id.commentposttime);
            loadingLayout = (LinearLayout) view.findViewById(R.id.loading);
            rootLayout = (LinearLayout) view.findViewById(R.id.root1);
            likeIcon = (ImageView) view.findViewById(R.id.like);
            likeCount = (TextView) view.findViewById(R.id.tlike);
            replyButton = (TextView) view.findViewById(R.id.replyv);
            viewReplyLayout = (RelativeLayout) view.findViewById(R.id.viewreplyview);
            viewReplyText = (TextView) view.findViewById(R.id.viewreply);
            likeButton = (TextView) view.findViewById(R.id.likev);
            editButton = (TextView) view.findViewById(R.id.editv);
            likeLayout = (LinearLayout) view.findViewById(R.id.likelayout);
            userComment = (AutoLinkTextView) view.findViewById(R.id.userComment);
        }

    }

    /**
     * Holds the header layout's views, whose ids are the reply row's ids with an h prefix; they
     * are looked up from itemView, the view passed to super.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView postTime;
        TextView userName;
        CircleImageView userImage;
        TextView likeButton;
        LinearLayout likeLayout;
        TextView likeCount;
        AutoLinkTextView userComment;

        public HeaderViewHolder(View view) {
            super(view);
            postTime = (TextView) itemView.findViewById(R.id.hcommentposttime);
            userName = (TextView) itemView.findViewById(R.id.husername);
            userImage = (CircleImageView) itemView.findViewById(R.id.huserImage);
            likeButton = (TextView) itemView.findViewById(R.id.hlikev);
            likeLayout = (LinearLayout) itemView.findViewById(R.id.hlikelayout);
            likeCount = (TextView) itemView.findViewById(R.id.htlike);
            userComment = (AutoLinkTextView) itemView.findViewById(R.id.huserComment);
        }

    }
}
