/*
 * Contact entry usable as an EntityIml, built either from a user id, name and image, or from a
 * mail_name and phone. Each constructor derives headLetter from the given name through
 * HeadLetterUtils and also keeps it as a one-character string. compareTo sorts by that letter with
 * '#' last, while equals compares userName and phone.
 */
package com.quavelio.quavelio.module.im.vo;

import androidx.annotation.NonNull;

import com.quavelio.quavelio.module.greendaos.entity.EntityIml;

import java.util.Objects;

import app.config.util.HeadLetterUtils;

public class User implements Comparable, EntityIml {
    public String user_id;
    public String userName;
    public String mail_name;
    public String header_image;
    public String phone;

    public String is_friend;

    public char headLetter;

    public String headLetterStr;

    public boolean isSelected;//是否已选中

    public User(String user_id, String userName, String header_image) {
        this.user_id = user_id;
        this.userName = userName;
        this.header_image = header_image;
        this.headLetter = HeadLetterUtils.getHeadLetter(userName);
        this.headLetterStr = String.valueOf(headLetter);
    }

    /**
     * userName stays null here. The name goes into mail_name, and the head letter is taken from
     * it.
     */
    public User(String userName, String phone) {
        this.mail_name = userName;
        this.phone = phone;
        this.headLetter = HeadLetterUtils.getHeadLetter(mail_name);
        this.headLetterStr = String.valueOf(headLetter);
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public char getHeadLetter() {
        return headLetter;
    }

    /**
     * Same ordering as FriendVo: '#' goes last, other letters sort by char value, and equal
     * letters give 0.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        if (!(o instanceof User)) {
            throw new ClassCastException();
        }
        User ar = (User) o;
        if (this.getHeadLetter() == '#') {
            if (ar.getHeadLetter() == '#') {
                return 0;
            }
            return 1;
        } else {
            if (ar.getHeadLetter() == '#') {
                return -1;
            } else if (ar.getHeadLetter() > this.getHeadLetter()) {
                return -1;
            } else if (ar.getHeadLetter() == this.getHeadLetter()) {
                return 0;
            }
        }
        return 1;
    }

    @Override
    public boolean equals(Object obj) {
        // This needs an exact class match, so subclasses are never equal to a User, and null gives
        // false.
        if (obj != null && User.class == obj.getClass()) {
            if (this == obj) {
                return true;
            }
            // Two contacts built from a name and phone, with different names but the same phone,
            // are equal, because mail_name is not compared.
            User vo = (User) obj;
            // userName or phone stays null depending on the constructor used
            return Objects.equals(this.getUserName(), vo.getUserName()) && Objects.equals(this.getPhone(), vo.getPhone());
        } else {
            return false;
        }
    }
}
