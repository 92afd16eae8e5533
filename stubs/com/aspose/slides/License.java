package com.aspose.slides;

import java.io.InputStream;

/** Stand-in for Aspose.Slides' License (not Aspose code): it refuses every licence, so no licence check is passed. */
public class License {

    public void setLicense(InputStream stream) throws Exception {
        throw new Exception("The Aspose.Slides stand-in accepts no licence.");
    }
}
