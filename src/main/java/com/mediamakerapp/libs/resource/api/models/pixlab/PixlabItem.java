package com.mediamakerapp.libs.resource.api.models.pixlab;

import com.mediamakerapp.libs.resource.api.models.DataResponse;

/** The pixlab style folder; files are numbered 1..totalFile. */
public class PixlabItem extends DataResponse.Folder {
}
