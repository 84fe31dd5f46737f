/*
 * Stand-in for the ivsign ID card reader's card holder record (com.ivsign.android.IDCReader), which no
 * registry serves. The app only passes it along; it has no members of its own here.
 */
package com.ivsign.android.IDCReader;

public class UserIDCardInfo {
}
