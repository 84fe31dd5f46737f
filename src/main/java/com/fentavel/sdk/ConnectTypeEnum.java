package com.fentavel.sdk;

/**
 * Link between the app processor and the terminal's secure processor.
 */
public enum ConnectTypeEnum {
    SPI(0), COM(1), IIC(2), USB(3), BLUETOOTH(4);

    private final int type;

    ConnectTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
