/*
 * Carries one state's name and code, and can be passed between Android components as a Parcelable.
 * The Parcel constructor reads the two strings back in the same order that writeToParcel writes
 * them: name first, then code.
 */
package com.quaritra.tvsepay.objects.stateList;

import android.os.Parcel;
import android.os.Parcelable;

public class StatePojo implements Parcelable {

    public static final Creator<StatePojo> CREATOR = new Creator<StatePojo>() {
        @Override
        public StatePojo createFromParcel(Parcel in) {
            return new StatePojo(in);
        }

        @Override
        public StatePojo[] newArray(int size) {
            return new StatePojo[size];
        }
    };
    String State_Name;
    String State_Code;

    /**
     * The first argument becomes the state name and the second the state code. Swapping them at a
     * call site would store each value in the other field.
     */
    public StatePojo(String s, String s1) {
        this.State_Name = s;
         this.State_Code = s1;
    }

    public String getState_Code() {
        return State_Code;
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. Changing the order in only one of
     * the two methods would swap name and code after unparcelling.
     */
    protected StatePojo(Parcel in) {
        State_Name = in.readString();
        State_Code=in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(State_Name);
        dest.writeString(State_Code);
    }
    public void setState_Code(String state_Code) {
        this.State_Code = state_Code;
    }
        public String getState_Name() {
            return State_Name;
        }

        public void setState_Name(String categoryName) {
            this.State_Name = categoryName;
        }

        public static Creator<StatePojo> getCREATOR() {
            return CREATOR;
        }
    }
