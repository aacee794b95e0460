<jsp:forward page="/index.do"/>
