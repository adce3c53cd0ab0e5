// Stands in for the webank OCR SDK's ID card result; the stand-in SDK never fills one.
package com.webank.mbank.ocr.net;

import java.io.Serializable;

public class EXIDCardResult implements Serializable {

    public String cardNum;
    public String name;
    public String frontFullImageSrc;
    public String backFullImageSrc;
}
