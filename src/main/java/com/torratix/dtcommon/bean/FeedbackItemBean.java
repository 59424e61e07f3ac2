/*
 * Carries one feedback and its reply thread, and lets Android pass it whole through a Parcel. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them. The nested
 * ReplysBean follows the same pattern, so the outer bean writes its reply list with writeTypedList
 * and rebuilds it through ReplysBean.CREATOR. newestReply travels as a nested Parcelable beside
 * that list, so a null reply or list comes back as null rather than empty.
 */
package com.torratix.dtcommon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One feedback the user sent: its text, pictures, state and the replies to it. status 1 marks a
 * reply the user has not read; replyStatus 0 means the user may not answer again.
 */
public class FeedbackItemBean implements Parcelable {
    /**
     * Parcel rebuilds the bean through createFromParcel; newArray only allocates, leaving every
     * slot null.
     */
    public static final Creator<FeedbackItemBean> CREATOR = new Creator<FeedbackItemBean>() {
        @Override
        public FeedbackItemBean createFromParcel(Parcel in) {
            return new FeedbackItemBean(in);
        }

        @Override
        public FeedbackItemBean[] newArray(int size) {
            return new FeedbackItemBean[size];
        }
    };

    private int id;
    private String content;
    private long createTime;
    private int status;
    private int replyStatus;
    private ArrayList<String> image;
    /**
     * Stored and parcelled apart from replys; nothing here keeps it in step with the last element
     * of that list.
     */
    private ReplysBean newestReply;
    private ArrayList<ReplysBean> replys;

    public FeedbackItemBean() {
    }

    /**
     * Reads int, String, long, int, int, string list, Parcelable, typed list in the same order
     * writeToParcel writes them; a field added to only one of the two methods shifts every later
     * read onto the wrong data.
     */
    public FeedbackItemBean(Parcel in) {
        id = in.readInt();
        content = in.readString();
        createTime = in.readLong();
        status = in.readInt();
        replyStatus = in.readInt();
        // A list written as null reads back as null, so a caller of getImage must still check for
        // null.
        image = in.createStringArrayList();
        // Passing the ReplysBean class loader lets readParcelable find the nested class and its
        // CREATOR; the default loader may not see app classes.
        newestReply = in.readParcelable(ReplysBean.class.getClassLoader());
        // Matches writeTypedList in writeToParcel; each element is rebuilt by ReplysBean.CREATOR.
        replys = in.createTypedArrayList(ReplysBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(content);
        dest.writeLong(createTime);
        dest.writeInt(status);
        dest.writeInt(replyStatus);
        dest.writeStringList(image);
        // Writes the class name ahead of the data, which lets readParcelable pick the right
        // creator; a null newestReply is allowed.
        dest.writeParcelable(newestReply, flags);
        dest.writeTypedList(replys);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getReplyStatus() {
        return replyStatus;
    }

    public void setReplyStatus(int replyStatus) {
        this.replyStatus = replyStatus;
    }

    public ArrayList<String> getImage() {
        return image;
    }

    public void setImage(ArrayList<String> image) {
        this.image = image;
    }

    public ReplysBean getNewestReply() {
        return newestReply;
    }

    public void setNewestReply(ReplysBean newestReply) {
        this.newestReply = newestReply;
    }

    public ArrayList<ReplysBean> getReplys() {
        return replys;
    }

    public void setReplys(ArrayList<ReplysBean> replys) {
        this.replys = replys;
    }

    /**
     * One reply in a feedback thread: type 1 is the service's answer, 2 the user's own.
     */
    public static class ReplysBean implements Parcelable {
        /**
         * readParcelable finds this by the name CREATOR, while createTypedArrayList in the outer
         * bean is handed it directly, so it must stay public static.
         */
        public static final Creator<ReplysBean> CREATOR = new Creator<ReplysBean>() {
            @Override
            public ReplysBean createFromParcel(Parcel in) {
                return new ReplysBean(in);
            }

            @Override
            public ReplysBean[] newArray(int size) {
                return new ReplysBean[size];
            }
        };

        private String content;
        private long createTime;
        private int type;

        public ReplysBean() {
        }

        /**
         * Reads content, createTime and type in writeToParcel's order; the two methods must change
         * together.
         */
        public ReplysBean(Parcel in) {
            content = in.readString();
            createTime = in.readLong();
            type = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(content);
            dest.writeLong(createTime);
            dest.writeInt(type);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
