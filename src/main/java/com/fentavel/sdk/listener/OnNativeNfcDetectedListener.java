package com.fentavel.sdk.listener;

import android.nfc.Tag;

import com.fentavel.sdk.card.CardReaderTypeEnum;

/**
 * A card seen by the phone's own NFC reader.
 */
public interface OnNativeNfcDetectedListener {
    void onCardInfo(CardReaderTypeEnum readerType, Tag tag);
}
