/*
 * Field-less request holder; toString always returns the same text, with every listed field shown
 * as null or false.
 */
package app.media.policy;

public final class CreateAsyncFetchJobsRequest {
    @Override
    public String toString() {
        return "CreateAsyncFetchJobsRequest [url=null, bucket=null, host=null, key=null, md5=null, callBackUrl=null, callBackBody=null, callBackBodyType=null, callBackHost=null, fileType=null, ignoreSameKey=false]";
    }
}
