/*
 * Binds a list of ExploreItem posts to feed rows and wires each row's buttons to network requests
 * and screen launches. onBindViewHolder fills the description, author, like state and counts, then
 * starts a friend-status check and a view-count update for that row. Those two responses come back
 * through holderCallback, which points currentHolder at the row that sent them while
 * onRequestSuccess runs. Like, friend-request and share clicks use the adapter itself as callback,
 * dispatched by tag. Share clicks store a bitmap and a share mode in fields and fetch a link, and
 * the share itself runs when the "get_branch_data" response arrives, so the last click before that
 * response decides how it is shared.
 */
package com.garbeza.upca.videostories.newlib;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.garbeza.upca.AutoLinkTextView.AutoLinkMode;
import com.garbeza.upca.AutoLinkTextView.AutoLinkTextView;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.NewCommentActivity;
import com.garbeza.upca.activity.NewProfileActivityKotlin;
import com.garbeza.upca.activity.PagesPitstopActivity;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.model.response.explore.ExploreItem;
import com.garbeza.upca.model.response.friend.FriendStatusResponse;
import com.garbeza.upca.model.response.interest.InterestResponse;
import com.garbeza.upca.model.response.like.LikeResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.BranchDataResponse;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.session.UserSession;
import com.garbeza.upca.urls.NotificationUrls;
import com.garbeza.upca.urls.UserUrls;
import com.garbeza.upca.utils.FontUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import es.dmoral.toasty.Toasty;

import org.json.JSONObject;

/**
 * Adapter for the vertical video feed. It binds one ExploreItem per row and is also the
 * ApiCallback for every request it sends, telling them apart by tag in onRequestSuccess and
 * onRequestError.
 */
public class VideoStoryAdapter extends RecyclerView.Adapter<VideoStoryAdapter.VideoViewHolder> implements ApiCallback {

    /**
     * Held by reference and not copied. Like clicks change items in this list in place (status and
     * count), so a later rebind of the row shows the changed values.
     */
    private List<ExploreItem> videos;
    /**
     * Used for inflation, requests, toasts and activity launches, and cast to Activity when asking
     * for the storage permission, so share clicks need an Activity here.
     */
    private Context context;
    /**
     * Supplies the bitmap for sharing and receives full-screen and root-view clicks.
     */
    private TikTokActivity classctx;
    private VideoStoryListener videoView;
    /**
     * Holds the holder bound most recently. Friend-status and view-count responses write to the
     * holder of the row that made the request, which is set here while they are handled.
     */
    public VideoViewHolder currentHolder;
    /**
     * Request code passed to requestPermissions for the storage permission.
     */
    private int PERMISSIONS_STORAGE = 1;
    /**
     * Taken from classctx at share-click time and read only when the "get_branch_data" response
     * arrives, so a second share click before then replaces it.
     */
    private Bitmap bitmap;
    // "false" after the WhatsApp button, "true" after the share button
    private String commonshare = "true";

    /**
     * Views are looked up once per inflated row. RecyclerView reuses the holder for other
     * positions, and every listener set in onBindViewHolder replaces the one from the previous
     * binding.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        private AutoLinkTextView description1;
        private AppCompatTextView username;
        private TextView createdtime, totalcomment,likecomment;
        private CircleImageView fn_user_icon;
        private ImageView whatsapp, sharematch,commentview;
        private AppCompatImageButton likeview;
        private FrameLayout container, fullscreenview;
        private RelativeLayout root_view;
        private RelativeLayout imagelayout;
        private TextView addfriend;
        private RelativeLayout root4;
        private TextView totalview;

        VideoViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.container);
            root_view = view.findViewById(R.id.root_view);
            fullscreenview= view.findViewById(R.id.fullscreenview);
            imagelayout=view.findViewById(R.id.imagelayout);
            addfriend=view.findViewById(R.id.addfriend);
            root4=view.findViewById(R.id.root4);
            sharematch=view.findViewById(R.id.sharematch);

            fn_user_icon = view.findViewById(R.id.fn_user_icon);
            whatsapp = view.findViewById(R.id.whatsapp);
            createdtime = view.findViewById(R.id.createdtime);
            description1 = view.findViewById(R.id.description1);
            username = view.findViewById(R.id.username);
            totalcomment=view.findViewById(R.id.totalcomment);
            likecomment=view.findViewById(R.id.likecomment);
            totalview=view.findViewById(R.id.totalview);
            commentview=view.findViewById(R.id.commentview);
            likeview=view.findViewById(R.id.likeview);
        }
    }

    public VideoStoryAdapter(List<ExploreItem> videos,
                             VideoStoryListener videoView,
                             TikTokActivity classctx,
                             Context context)
    {
        this.videos = videos;
        this.context=context;
        this.classctx=classctx;
        this.videoView=videoView;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no rows are created.
        return (videos!=null?videos.size():0);
    }


    /**
     * The callback captures currentHolder at call time. onBindViewHolder sets it to the row being
     * bound just before calling this, so the response updates that row's addfriend button. Any
     * exception while building the request is caught and ignored, and the button keeps its current
     * visibility.
     */
    private void checkFriendStatus(int fid){
        try {

            String url = UserUrls.friendStatusUrl(fid);

            new ServerRequest(context, Request.Method.GET, url,"check_friend_status", holderCallback(currentHolder) , RequestHelper.getHeaders());
        }catch (Exception e){

        }
    }

    /**
     * Sends {"user_id": id} with the adapter as callback. onRequestSuccess has no branch for
     * "sent_friend_request", and onRequestError shows toasts only for two other tags, so this
     * response does not change the UI either way.
     */
    private void sendFriendRequest(int user_id)
    {
        try {

            String url = UserUrls.addFriendUrl();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", user_id);
            new ServerRequest(context, Request.Method.POST, url,"sent_friend_request", this, RequestHelper.getHeaders(), jsonObject.toString());

        }catch (Exception e){

        }
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout params from item_tik_tok apply.
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.item_tik_tok,
                        parent,
                        false);

        return new VideoViewHolder(view);
    }

    /**
     * The returned link is handled under the "get_branch_data" tag in onRequestSuccess.
     */
    private void fetchBranchData(Integer id){

        // The "funvideo" argument is passed with the post id to build the link URL.
        String url= NotificationUrls.mediaLinkUrl(id, "funvideo");

        new ServerRequest(context, Request.Method.GET, url,"get_branch_data", this, RequestHelper.getHeaders());

    }
    /**
     * Like and unlike send the same request, and the body carries only post_id with no wanted
     * state. A null id sends nothing.
     */
    private void postLikeTag(Integer postId) {
        if (postId != null) {
            String url = UserUrls.likeUrl();
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("post_id", postId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            new ServerRequest(context, Request.Method.POST, url,"post_like_tag", this, RequestHelper.getHeaders(), jsonObject.toString());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final VideoViewHolder holder, final int position) {

        // Must be set before checkFriendStatus and updateViewCount below, because both build their
        // callback from currentHolder.
        currentHolder=holder;

        // A length over 140 uses FontUtils.setLongText, and 140 or less uses setFeedText. For
        // example, 141 characters takes the first branch and exactly 140 takes the second. When
        // the description is null neither branch runs, so a reused row keeps the text set by its
        // previous binding.
        if (videos != null && videos.get(position) != null && videos.get(position).getDescription() != null && videos.get(position).getDescription().length() > 140) {
            if (holder.description1 != null) {
                // Set the Auto Link Text Modes
                holder.description1.addAutoLinkMode(AutoLinkMode.MODE_HASHTAG,
                        AutoLinkMode.MODE_PHONE,
                        AutoLinkMode.MODE_EMAIL,
                        AutoLinkMode.MODE_URL);

                holder.description1.setBoldAutoLinkModes(AutoLinkMode.MODE_HASHTAG,
                        AutoLinkMode.MODE_PHONE,
                        AutoLinkMode.MODE_EMAIL);

                holder.description1.setEmailModeColor(ContextCompat.getColor(context, R.color.white));
                holder.description1.setHashtagModeColor(ContextCompat.getColor(context, R.color.white));
                holder.description1.setPhoneModeColor(ContextCompat.getColor(context, R.color.white));
                holder.description1.setUrlModeColor(ContextCompat.getColor(context, R.color.white));
                FontUtils.setLongText(context,videos.get(position).getDescription(),holder.description1);
            }
        }
        else{
            // Same link setup as the long branch. Only the text call differs.
            if (videos != null && videos.get(position) != null && videos.get(position).getDescription() != null && videos.get(position).getDescription().length() <= 140){
                if (holder.description1 != null) {
                    // Set the Auto Link Text Modes
                    holder.description1.addAutoLinkMode(AutoLinkMode.MODE_HASHTAG,
                            AutoLinkMode.MODE_PHONE,
                            AutoLinkMode.MODE_EMAIL,
                            AutoLinkMode.MODE_URL);

                    holder.description1.setBoldAutoLinkModes(AutoLinkMode.MODE_HASHTAG,
                            AutoLinkMode.MODE_PHONE,
                            AutoLinkMode.MODE_EMAIL);

                    holder.description1.setEmailModeColor(ContextCompat.getColor(context, R.color.white));
                    holder.description1.setHashtagModeColor(ContextCompat.getColor(context, R.color.white));
                    holder.description1.setPhoneModeColor(ContextCompat.getColor(context, R.color.white));
                    holder.description1.setUrlModeColor(ContextCompat.getColor(context, R.color.white));
                    FontUtils.setFeedText(context,videos.get(position).getDescription(), holder.description1);
                }
            }
        }



        // Post types 1 and 2 take the name and avatar from getPostPage(). Any other type uses
        // getUser(), and if that is null the name and avatar keep the values from the row's
        // previous binding.
        if (videos != null && (videos.get(position).getPostType() == 1 || videos.get(position).getPostType() == 2)) {

            if (holder.username != null && videos.get(position) != null) {
                holder.username.setText(videos.get(position).getPostPage().getName());
            }

            ImageLoader.loadImage(context,holder.fn_user_icon, videos.get(position).getPostPage().getImage());

        }
        else if (videos != null && videos.get(position).getUser() != null){

            if (holder.username != null && videos.get(position) != null) {

                holder.username.setText(videos.get(position).getUser().getName());
            }


            ImageLoader.loadImage(context,holder.fn_user_icon, videos.get(position).getUser().getImage());

        }

        if(holder.createdtime != null && videos.get(position).getCreatedAt() != null){

            FontUtils.setTimeStamp(holder.createdtime,videos.get(position).getCreatedAt(),context);

        }

        // The status is a string. Only "1", compared case-insensitively, shows the red icon, and
        // any other non-null value shows the plain one.
        if(holder.likeview != null && videos.get(position).getLikeStatus() != null){

            if(videos.get(position).getLikeStatus().equalsIgnoreCase("1")){

                holder.likeview.setImageResource(R.drawable.like_video_red);

            }
            else{

                holder.likeview.setImageResource(R.drawable.like_video);

            }

        }

        if(holder.likecomment != null && videos.get(position).getLikeCount() != null){

            holder.likecomment.setText(String.valueOf(videos.get(position).getLikeCount()));

        }

        if(holder.totalcomment != null && videos.get(position).getCommentCount() != null){



            holder.totalcomment.setText(String.valueOf(videos.get(position).getCommentCount()));
        }

        // position is the index at bind time, and each listener reads videos at that index when
        // clicked.
        if(holder.commentview!=null){
            holder.commentview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(context!=null){

                        Intent i = new Intent(context, NewCommentActivity.class);

                        // If reading the post id throws, the exception is caught and the comment
                        // screen still starts without a "postId" extra.
                        try{

                            i.putExtra("postId", videos.get(position).getPostId());

                        }
                        catch (Exception e){

                            e.getStackTrace();
                        }

                        context.startActivity(i);
                    }

                }
            });
        }

        // Without the storage permission the click only asks for it. Nothing in this adapter
        // resumes the share afterwards, so the user has to tap again once it is granted.
        if(holder.whatsapp!=null){
            holder.whatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(context!=null){

                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_STORAGE);
                        } else {
                            // The target and image are stored in fields before the request because
                            // the share itself runs later in onRequestSuccess under the
                            // "get_branch_data" tag.
                            commonshare="false";
                            bitmap=classctx.getShareBitmap();
                            fetchBranchData(videos.get(position).getPostId());

                        }


                    }

                }
            });
        }

        // Same flow as the whatsapp button, but it sets commonshare to "true", so onRequestSuccess
        // uses FontUtils.shareImage.
        if(holder.sharematch!=null){
            holder.sharematch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(context!=null){

                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_STORAGE);
                        } else {
                            commonshare="true";
                            bitmap=classctx.getShareBitmap();
                            fetchBranchData(videos.get(position).getPostId());

                        }


                    }
                }
            });
        }

        // The UI changes before the request is sent. For example, status "1" with count 5 becomes
        // status "0" with count 4. Status "0" with count 5 becomes "1" with 6. A null count
        // becomes 0 on unlike and 1 on like. If the request fails, onRequestError shows a toast
        // and the item keeps its changed state.
        if(holder.likeview!=null){

            holder.likeview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(videos.get(position).getLikeStatus()!=null){

                        Integer likevalue=Integer.parseInt(videos.get(position).getLikeStatus());

                        if(videos.get(position).getLikeStatus().equalsIgnoreCase("1")){
                            videos.get(position).setLikeCount(videos.get(position).getLikeCount()!=null ? videos.get(position).getLikeCount()-1 : 0);
                            videos.get(position).setLikeStatus("0");
                            holder.likecomment.setText(String.valueOf(videos.get(position).getLikeCount()));
                            FontUtils.animateLike(context,holder.likeview,0);
                            postLikeTag(videos.get(position).getPostId());
                        }
                        else{
                            videos.get(position).setLikeCount(videos.get(position).getLikeCount()!=null ? videos.get(position).getLikeCount()+1 : 1);
                            videos.get(position).setLikeStatus("1");
                            holder.likecomment.setText(String.valueOf(videos.get(position).getLikeCount()));
                            FontUtils.animateLike(context,holder.likeview,1);
                            postLikeTag(videos.get(position).getPostId());


                        }



                    }

                }
            });
        }

        // Page posts (type 1 or 2) open PagesPitstopActivity with "pageId", and user posts open
        // the profile with "USERID". FLAG_ACTIVITY_NEW_TASK lets startActivity work even when
        // context is not an Activity.
        if (holder.username != null) {

            holder.username.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (videos != null && (videos.get(position).getPostType() == 1 || videos.get(position).getPostType() == 2)) {

                        context.startActivity(new Intent(context, PagesPitstopActivity.class).putExtra("pageId", videos.get(position).getPageId()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                    else if(videos != null && videos.get(position).getUser() != null){

                        context.startActivity(new Intent(context, NewProfileActivityKotlin.class).putExtra("USERID", videos.get(position).getUser().getId()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                }
            });
        }

        // Uses the same routing as the username click, so tapping the avatar area goes to the same
        // screen.
        if (holder.imagelayout != null) {

            holder.imagelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (videos != null && (videos.get(position).getPostType() == 1 || videos.get(position).getPostType() == 2)) {

                        context.startActivity(new Intent(context, PagesPitstopActivity.class).putExtra("pageId", videos.get(position).getPageId()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                    else if(videos != null && videos.get(position).getUser() != null){

                        context.startActivity(new Intent(context, NewProfileActivityKotlin.class).putExtra("USERID", videos.get(position).getUser().getId()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                }
            });
        }

        // addfriend is hidden for page posts, for the user's own posts and when there is no user.
        // Otherwise its visibility is decided later by the "check_friend_status" response, and
        // until then a reused row keeps its previous visibility.
        if(videos!=null && videos.get(position)!=null && videos.get(position).getUser()!=null){

            if (videos != null && (videos.get(position).getPostType() == 1 || videos.get(position).getPostType() == 2)) {

                holder.addfriend.setVisibility(View.GONE);

            }

            else{

                // Own posts are detected by comparing both ids as strings, so an id of 42 matches
                // the session value "42".
                if(!videos.get(position).getUser().getId().toString().equalsIgnoreCase(UserSession.getUserId(context).toString())) {
                    checkFriendStatus(videos.get(position).getUser().getId());
                }
                else{
                    holder.addfriend.setVisibility(View.GONE);
                }

            }
        }
        else{

            holder.addfriend.setVisibility(View.GONE);
        }


        // Full-screen handling is left to classctx.
        if(holder.fullscreenview!=null){
            holder.fullscreenview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    classctx.openFullScreen();

                }
            });
        }

        // classctx is null-checked here before being called.
        if(holder.root_view!=null){
            holder.root_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(classctx!=null){

                        classctx.onRootViewClicked();

                    }

                }
            });
        }

        // The likes list opens only when the count is above zero. A null or zero count, or a
        // missing item, shows the "No Like Found." toast instead.
        if(holder.likecomment!=null){

            holder.likecomment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(context!=null){

                        if(videos!=null && videos.get(position)!=null){

                            Integer count = videos.get(position).getLikeCount();

                            // The null check comes first, and && stops evaluation, so count is
                            // never unboxed when it is null.
                            if(videos.get(position).getLikeCount()!=null && count > 0) {

                                FontUtils.showLikes(videos.get(position).getPostId(), context);
                            }
                            else{

                                Toasty.normal(context,"No Like Found.").show();
                            }
                        }
                        else{

                            Toasty.normal(context,"No Like Found.").show();

                        }


                    }
                }
            });
        }

        // The button is hidden and the toast shown straight away, without waiting for the server.
        // The response has no handler, so the button stays hidden even if the request fails.
        if(holder.addfriend!=null){
            holder.addfriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(context!=null && videos!=null && videos.get(position)!=null && videos.get(position).getUser()!=null && videos.get(position).getUser().getId() !=null){

                        sendFriendRequest(videos.get(position).getUser().getId());

                        if(holder!=null){

                            holder.addfriend.setVisibility(View.GONE);
                            Toasty.normal(context,"Friend Request Sent.").show();

                        }

                    }


                }
            });
        }

        // Runs on every bind, so scrolling back to a row sends another view-count update for it.
        if(videos!=null && videos.get(position)!=null) {

            updateViewCount(videos.get(position));
        }

        // The slide_up animation restarts on root4 each time a row is bound.
        Animation animation= AnimationUtils.loadAnimation(context, R.anim.slide_up);
        holder.root4.startAnimation(animation);



    }

    /**
     * Shared posts (getShared() equal to "true", case-sensitive) report getSharedPostId(). Other
     * posts report getPostId() when it is non-null and not 0. In any other case the body stays
     * "{}" and the request is still sent. A null getShared() throws inside the try, the exception
     * is caught, and the request is still sent with an empty body.
     */
    private void updateViewCount(ExploreItem userModel) {

        String url = UserUrls.updateVideoViewCountUrl();
        JSONObject jsonObject = new JSONObject();

        try {
            if(userModel!=null && userModel.getShared().equals("true")){

                jsonObject.put("id", UserSession.getUserId(context));
                jsonObject.put("post_id",userModel.getSharedPostId());

            }
            else if(userModel!=null && (userModel.getPostId()!=null && !userModel.getPostId().equals(0))){

                jsonObject.put("id",UserSession.getUserId(context) );
                jsonObject.put("post_id", userModel.getPostId());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // currentHolder here is the row onBindViewHolder is binding, so the view count is written
        // back to that row's totalview.
        new ServerRequest(context, Request.Method.POST, url,"UPDATE_VIEW_COUNT", holderCallback(currentHolder), RequestHelper.getHeaders(), jsonObject.toString());

    }

    /**
     * Start and error calls are forwarded unchanged. On success, currentHolder is pointed at the
     * captured holder for the call and then restored, because other code reads it as the latest
     * bound row. For example, if row A is bound and then row B, and A's view-count reply arrives,
     * the reply is written to A and currentHolder goes back to B.
     */
    private ApiCallback holderCallback(final VideoViewHolder holder) {
        return new ApiCallback() {
            @Override
            public void onRequestStarted(String tag) {
                VideoStoryAdapter.this.onRequestStarted(tag);
            }

            @Override
            public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
                VideoStoryAdapter.this.onRequestError(tag, error, serverAnswered);
            }

            @Override
            public void onRequestSuccess(String tag, Object response) {
                VideoViewHolder bound = currentHolder;
                currentHolder = holder;
                VideoStoryAdapter.this.onRequestSuccess(tag, response);
                currentHolder = bound;
            }
        };
    }

    @Override
    public void onRequestStarted(String tag) {

    }
    /**
     * Only like and link errors show a toast, and errors for the other tags are ignored. In
     * Volley, NoConnectionError is a subclass of NetworkError, so testing it first makes it show
     * "Timeout Error" rather than "Network Error".
     */
    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        if (tag.equalsIgnoreCase("post_like_tag") || tag.equalsIgnoreCase("get_branch_data")) {
            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                Toast.makeText(context, "Timeout Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof AuthFailureError) {
                Toast.makeText(context, "Authentication Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof ServerError) {
                Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof NetworkError) {
                Toast.makeText(context, "Network Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof ParseError) {
                Toast.makeText(context, "Parser Error", Toast.LENGTH_SHORT).show();
            }
        }


    }

    @Override
    public void onRequestSuccess(String tag, Object result) {


        // With status 1 and a view count, totalview shows "Views " plus the count formatted by
        // FontUtils.formatCount. With status 1 and no count it is hidden. Any other status leaves
        // it unchanged.
        if(tag.equalsIgnoreCase("UPDATE_VIEW_COUNT")) {

            InterestResponse interestResponse = (InterestResponse) result;

            if (interestResponse != null && interestResponse.getStatus()!=null && interestResponse.getStatus().equals(1)) {

                if(interestResponse.getViewCount()!=null && currentHolder!=null && currentHolder.totalview!=null) {

                    currentHolder.totalview.setVisibility(View.VISIBLE);

                    currentHolder.totalview.setText("Views" + " " + FontUtils.formatCount(interestResponse.getViewCount()));
                }
                else{
                    if(currentHolder!=null && currentHolder.totalview!=null) {
                        currentHolder.totalview.setVisibility(View.GONE);
                    }
                }
            }
        }

        // The result is cast, but the like response changes nothing in the UI.
        if (tag.equalsIgnoreCase("post_like_tag")) {
            LikeResponse likeResponse = (LikeResponse) result;

        }
        // Only the first element of getData() is read. The button is shown only when that user is
        // neither a friend nor already sent a request, and it is hidden otherwise. A null response
        // leaves the button unchanged.
        if (tag.equalsIgnoreCase("check_friend_status")) {
            FriendStatusResponse friendStatusResponse = (FriendStatusResponse)result;

            if(friendStatusResponse!=null){

                if(friendStatusResponse.getData()!=null && friendStatusResponse.getData().get(0)!=null && !friendStatusResponse.getData().get(0).isFriend() && !friendStatusResponse.getData().get(0).isRequestSent()){

                    if(currentHolder!=null && currentHolder.addfriend!=null) {
                        currentHolder.addfriend.setVisibility(View.VISIBLE);
                    }
                }
                else{

                    if(currentHolder!=null && currentHolder.addfriend!=null) {
                        currentHolder.addfriend.setVisibility(View.GONE);
                    }
                }
            }

        }

        // commonshare equal to "false" shares through FShareOnWhatsApp's path,
        // FontUtils.shareOnWhatsApp, and any other value, including null, uses
        // FontUtils.shareImage. Both turn the stored bitmap into a Uri with getImageUri and send
        // it with the link. A null link or bitmap means nothing is shared.
        if (tag.equals("get_branch_data")) {
            BranchDataResponse response = (BranchDataResponse)result;
            if (response != null) {
                String link = response.getUrl();
                if (link != null) {
                    if (commonshare != null && commonshare.equalsIgnoreCase("false") ) {
                        if (bitmap!=null && context != null ) {
                            FontUtils.shareOnWhatsApp(context, FontUtils.getImageUri(context,bitmap),link);
                        }
                    } else {
                        if (bitmap!=null && context != null) {
                            FontUtils.shareImage(context, FontUtils.getImageUri(context,bitmap),link );
                        }
                    }
                }
            }
        }


    }
}
